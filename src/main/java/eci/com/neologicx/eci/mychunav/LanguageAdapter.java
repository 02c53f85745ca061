package eci.com.neologicx.eci.mychunav;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lists the language names of the language picker.
 */
public class LanguageAdapter extends ArrayAdapter<String> {

    public LanguageAdapter(Context context, ArrayList<LanguageModel> languages) {
        super(context, android.R.layout.simple_list_item_1);
        for (LanguageModel language : languages) {
            add(language.getLangName());
        }
    }
}
