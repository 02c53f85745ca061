/*
 * Shows a voter dashboard with two tiles and a bottom strip, all handled by one click listener.
 * Tapping a tile starts NewVoterDashboard, or ExistingVoterDashboard with a categoryId extra of 1.
 * Tapping the strip builds a square bottom dialog. Its image pager is filled from the first
 * category-1 entry in the static DashboardActivity.whatNewDetailArrayList as that list stands at
 * tap time.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.viewpagerindicator.CirclePageIndicator;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.WhatNewDetail;
import eci.com.neologicx.eci.models.WhatNewImageDetail;

import java.util.ArrayList;

/**
 * Dashboard Activity for Existing and New voter
 */
public class VoterDashboardActivity extends Activity implements View.OnClickListener {

    /**
     * Screen size in pixels, read once in onCreate and used by bottomDialog to size the dialog
     * window.
     */
    int deviceHeight;
    int deviceWidth;

    /**
     * @param savedInstanceState onSaveInstance State
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voter_dashboard);
        deviceHeight = getResources().getDisplayMetrics().heightPixels;
        deviceWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout existingVoterLayout = (LinearLayout) findViewById(R.id.existing_voter_layout);       //Existing Voter layout.
        LinearLayout newVoterLayout = (LinearLayout) findViewById(R.id.new_voter_layout);               //New Voter layout.
        LinearLayout bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);                   //bottom layout, click on it opens a dialog.
        // All three views share this activity as listener, and onClick tells them apart by view
        // id.
        bottom_layout.setOnClickListener(this);
        existingVoterLayout.setOnClickListener(this);
        newVoterLayout.setOnClickListener(this);
        DashboardActivity.getNewNews(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_layout:
                bottomDialog();                    //function opens a bottom dialog.
                break;
            case R.id.new_voter_layout:
                Intent intent1 = new Intent(getApplicationContext(), NewVoterDashboard.class);            //Opens the new voter dashboard.
                startActivity(intent1);
                break;
            case R.id.existing_voter_layout:
                Intent intent = new Intent(getApplicationContext(), ExistingVoterDashboard.class);       //Opens the existing voter dashboard.
                // Category 1 is also the app category id that the bottom dialog filters on.
                intent.putExtra("categoryId",1);



                startActivity(intent);
                break;
        }
    }

    /**
     * function for showing a bottom dialog
     */
    void bottomDialog(){
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_drawer_layout);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Width and height are both the screen width, so the dialog is square: on a 1080x1920
        // screen it is 1080x1080 pixels, anchored to the bottom.
        window.setLayout(deviceWidth, deviceWidth*1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        ViewPager viewPager = (ViewPager)dialog.findViewById(R.id.view_pager);

        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<>();

        // The break means only the first entry with category 1 adds images. With no such entry, or
        // an empty list, the adapter gets an empty list and the pager shows no pages.
        for(WhatNewDetail whatNewDetail : DashboardActivity.whatNewDetailArrayList){

            //Take the image slider details of the first entry with category 1.
            if(whatNewDetail.getAppCategoryId()==1){
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }

        ImagePagerAdapter adapter = new ImagePagerAdapter(whatNewImageDetailArrayList,this);
        viewPager.setAdapter(adapter);
        CirclePageIndicator circleIndicator = (CirclePageIndicator)dialog.findViewById(R.id.indicator);
        circleIndicator.setRadius(15);
        // setViewPager needs the pager to already have its adapter, so this order must stay after
        // setAdapter.
        circleIndicator.setViewPager(viewPager);
        dialog.show();



    }
}
