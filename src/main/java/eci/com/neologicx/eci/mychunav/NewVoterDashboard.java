/*
 * Shows the new-voter dashboard layout and records the display size when it is created. A tap on
 * the bottom strip opens a bottom-anchored, square dialog that pages through the images of the
 * first category-1 entry in DashboardActivity's shared whatNewDetailArrayList.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.viewpagerindicator.CirclePageIndicator;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.WhatNewDetail;
import eci.com.neologicx.eci.models.WhatNewImageDetail;

import java.util.ArrayList;

public class NewVoterDashboard extends AppCompatActivity implements View.OnClickListener {
   /**
    * Filled in onCreate from the display metrics in pixels; only deviceWidth is read, to size the
    * dialog.
    */
   int deviceHeight;
    int deviceWidth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_voter_dashboard);
        deviceHeight = getResources().getDisplayMetrics().heightPixels;
        deviceWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout bottom_layout = (LinearLayout)findViewById(R.id.bottom_layout);
        bottom_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the bottom strip is registered with this listener, so other ids do nothing.
        switch (v.getId()){
            case R.id.bottom_layout:
                bottomDialog();
                break;
        }
    }
    void bottomDialog() {
        final Dialog dialog1 = new Dialog(this, R.style.DialogSlideAnim);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.bottom_drawer_layout);
        final Window window = dialog1.getWindow();
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Both sides use this activity's own width, which makes a square as wide as the screen.
        window.setLayout(deviceWidth,deviceWidth*1);
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.setCancelable(true);
        ViewPager pager = (ViewPager) dialog1.findViewById(R.id.view_pager);
        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<>();
        // The first entry with category id 1 is used and the break ends the search; if none match,
        // the pager gets an empty list.
        for(WhatNewDetail whatNewDetail:DashboardActivity.whatNewDetailArrayList){
            if(whatNewDetail.getAppCategoryId()==1){
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }

        // The filtered list and this activity are passed to the adapter; the indicator is attached
        // only after the adapter is set.
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(whatNewImageDetailArrayList, NewVoterDashboard.this);
        pager.setAdapter(mAdapter);
        CirclePageIndicator indicator = (CirclePageIndicator) dialog1.findViewById(R.id.indicator);

        indicator.setRadius(15.0f);
        indicator.setViewPager(pager);
        dialog1.show();
    }

}
