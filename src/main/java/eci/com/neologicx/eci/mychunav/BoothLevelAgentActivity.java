/*
 * Shows the booth-level agent layout and nothing more; it holds no state and loads no data.
 */
package eci.com.neologicx.eci.mychunav;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import eci.com.neologicx.eci.R;

public class BoothLevelAgentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booth_level_agent);
    }
}
