/*
 * Shows a screen of service entries. Each entry has a description cut to two lines, a More/Less
 * toggle and an action button. Depending on the button, a tap starts BaseActivity with a fragment
 * type, opens a web link, or launches or installs another app. For the two app buttons, onResume
 * writes OPEN or INSTALL as the button label according to whether the package is installed, and
 * onClick reads that label back to choose what to do. Tapping the bottom strip opens a
 * bottom-anchored dialog that pages through images taken from DashboardActivity's shared
 * whatNewDetailArrayList and loaded with the universal image loader.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.viewpagerindicator.CirclePageIndicator;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.WhatNewDetail;
import eci.com.neologicx.eci.models.WhatNewImageDetail;
import eci.com.neologicx.eci.utils.Constants;

import java.util.ArrayList;

public class NewPolticalPartyActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_poltical_party);
        // The numbered button ids do not follow the variable order: _1 is star campaigner, _2
        // suvidha, _3 model code, _4 etpk and _5 samadhan, and onClick switches on these ids.
        Button etpk_download_button=(Button)findViewById(R.id.download_open_button_4);
        Button model_code_download_button=(Button)findViewById(R.id.download_open_button_3);
        Button suvidha_download_button=(Button)findViewById(R.id.download_open_button_2);
        Button star_campaigner_button=(Button)findViewById(R.id.download_open_button_1);
        Button samadhan_download_button=(Button)findViewById(R.id.download_open_button_5);

        final TextView suvidha_description_text_view=(TextView)findViewById(R.id.suvidha_description_text_view);
        final TextView suvidha_more_text_view=(TextView)findViewById(R.id.suvidha_more_text_view);

        final TextView samadhan_description_text_view=(TextView)findViewById(R.id.samadhan_description_text_view);
        final TextView samadhan_more_button=(TextView)findViewById(R.id.samadhan_more_button);

        final TextView star_campaigner_text_view=(TextView)findViewById(R.id.star_campaigner_text_view);
        final TextView star_camp_more_text_view=(TextView)findViewById(R.id.star_camp_more_text_view);
        LinearLayout bottom_layout = (LinearLayout)findViewById(R.id.bottom_layout);
        bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog();
            }
        });

        // Posting defers the check until the text view has been laid out, because getLineCount
        // returns 0 while there is no layout yet; the More label is shown only when the text runs
        // past two lines.
        suvidha_description_text_view.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = suvidha_description_text_view.getLineCount();

                if(lineCount>2){
                    suvidha_more_text_view.setVisibility(View.VISIBLE);
                }else{
                    suvidha_more_text_view.setVisibility(View.GONE);
                }
            }
        });
        samadhan_description_text_view.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = samadhan_description_text_view.getLineCount();

                if(lineCount>2){
                    samadhan_more_button.setVisibility(View.VISIBLE);
                }else{
                    samadhan_more_button.setVisibility(View.GONE);
                }
            }
        });

        star_campaigner_text_view.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = star_campaigner_text_view.getLineCount();

                if(lineCount>2){
                    star_camp_more_text_view.setVisibility(View.VISIBLE);
                }else{
                    star_camp_more_text_view.setVisibility(View.GONE);
                }
            }
        });
        // The label text is the toggle's only state: a trimmed, case-insensitive "more" expands
        // the text to at most 20 lines and relabels it "Less", and any other label collapses the
        // text back to 2 lines and relabels it "More".
        star_camp_more_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(star_camp_more_text_view.getText().toString().trim().equalsIgnoreCase("more")){
                    star_campaigner_text_view.setMaxLines(20);
                    star_campaigner_text_view.invalidate();
                    star_camp_more_text_view.setText("Less");
                }else {
                    star_campaigner_text_view.setMaxLines(2);
                    star_campaigner_text_view.invalidate();
                    star_camp_more_text_view.setText("More");
                }
            }
        });
        // Same label-driven expand/collapse as the star campaigner toggle, applied to the suvidha
        // description.
        suvidha_more_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(suvidha_more_text_view.getText().toString().trim().equalsIgnoreCase("more")){
                    suvidha_description_text_view.setMaxLines(20);
                    suvidha_description_text_view.invalidate();
                   suvidha_more_text_view.setText("Less");
                }else {
                    suvidha_description_text_view.setMaxLines(2);
                    suvidha_description_text_view.invalidate();
                    suvidha_more_text_view.setText("More");
                }
            }
        });
        // Same label-driven expand/collapse, applied to the samadhan description.
        samadhan_more_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(samadhan_more_button.getText().toString().trim().equalsIgnoreCase("more")){
                    samadhan_description_text_view.setMaxLines(20);
                    samadhan_description_text_view.invalidate();
                  samadhan_more_button.setText("Less");
                }else {
                    samadhan_description_text_view.setMaxLines(2);
                    samadhan_description_text_view.invalidate();
                    samadhan_more_button.setText("More");
                }
            }
        });

        // All five action buttons share the activity's onClick, which tells them apart by view id.
        star_campaigner_button.setOnClickListener(this);
        suvidha_download_button.setOnClickListener(this);
        samadhan_download_button.setOnClickListener(this);
        model_code_download_button.setOnClickListener(this);
        etpk_download_button.setOnClickListener(this);
    }
    /**
     * Runs on every return to the foreground, so after the user installs an app and comes back,
     * its button flips from INSTALL to OPEN; onClick relies on these labels being current.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The buttons are looked up again here because onCreate keeps them only in local
        // variables.
        Button samadhan_download_button=(Button)findViewById(R.id.download_open_button_5);
        Button suvidha_download_button=(Button)findViewById(R.id.download_open_button_2);
        if(isAppInstalled(getApplicationContext(),"mgov.gov.in.eci")){
            samadhan_download_button.setText("OPEN");
        }else {
            samadhan_download_button.setText("INSTALL");
        }
        if(isAppInstalled(getApplicationContext(),"suvidha.in.gov.mgov.suvidha")){
            suvidha_download_button.setText("OPEN");
        }else {
            suvidha_download_button.setText("INSTALL");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // Button _1 and button _4 both start BaseActivity and differ only in the fragmentType
        // extra; the other three buttons leave this app for a viewer or another app.
        switch(v.getId()) {
            case R.id.download_open_button_1:
                intent = new Intent(this, BaseActivity.class);
                intent.putExtra("fragmentType", Constants.STAR_CAMPAIGNER);
                startActivity(intent);
                break;
            case R.id.download_open_button_2:
                Button suvidha_download_button=(Button)findViewById(R.id.download_open_button_2);
                // An exact label of INSTALL (ignoring case) opens a download link with
                // ACTION_VIEW, and any other label, normally OPEN, launches the installed package;
                // the label comes from onResume.
                if(suvidha_download_button.getText().toString().equalsIgnoreCase("INSTALL")){
                    String url = "https://drive.google.com/open?id=0Bxy6uGu9uGVqRzJmSjNRcVV1TkE";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }else {
                    openApp(this,"suvidha.in.gov.mgov.suvidha");
                }
                break;
            case R.id.download_open_button_3:
                // The model code button has no installed-app check and always opens this document
                // link in whatever app handles ACTION_VIEW.
                String url1 = "http://ceopunjab.nic.in/English/Elections/SE/VS2017/RateList.pdf";
                Intent i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse(url1));
                startActivity(i1);
                break;
            case R.id.download_open_button_4:
                intent = new Intent(this, BaseActivity.class);
                intent.putExtra("fragmentType", Constants.COMING_SOON);
                startActivity(intent);
                break;
            case R.id.download_open_button_5:
                Button samadhan_download_button=(Button)findViewById(R.id.download_open_button_5);
                // Same INSTALL/OPEN branch as button _2, but for the package tested first in
                // onResume.
                if(samadhan_download_button.getText().toString().equalsIgnoreCase("INSTALL")){
                    String url3 = "https://drive.google.com/open?id=0Bxy6uGu9uGVqNDR4RHdobXBuVEk";
                    Intent i3 = new Intent(Intent.ACTION_VIEW);
                    i3.setData(Uri.parse(url3));
                    startActivity(i3);
                }else {
                    openApp(this,"mgov.gov.in.eci");
                }
                break;
        }
    }
    /**
     * Builds a new dialog on each tap. It has no title and a transparent background, sits at the
     * bottom of the screen, and closes on back or on a touch outside it.
     */
    void bottomDialog() {
        final Dialog dialog1 = new Dialog(this, R.style.DialogSlideAnim);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.bottom_drawer_layout);
        final Window window = dialog1.getWindow();
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Width and height are both set to the static DashboardActivity.deviceWidth, so the panel
        // is a square as wide as that stored width.
        window.setLayout(DashboardActivity.deviceWidth,DashboardActivity.deviceWidth*1);
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.setCancelable(true);
        ViewPager pager = (ViewPager) dialog1.findViewById(R.id.view_pager);
        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<>();
        // Only the first entry with category id 1 supplies images, and the break stops the search
        // there; if no entry matches, the list stays empty and the pager has zero pages.
        for(WhatNewDetail whatNewDetail:DashboardActivity.whatNewDetailArrayList){
            if(whatNewDetail.getAppCategoryId()==1){
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }

        ImagePagerAdapter mAdapter = new ImagePagerAdapter(whatNewImageDetailArrayList);
        pager.setAdapter(mAdapter);
        CirclePageIndicator indicator = (CirclePageIndicator) dialog1.findViewById(R.id.indicator);

        // The indicator is bound to the pager after the adapter is set, so it draws one dot per
        // page of that adapter.
        indicator.setRadius(15.0f);
        indicator.setViewPager(pager);
        dialog1.show();
    }

    /**
     * Pages a list of image details, one ImageView per page, and fetches each image asynchronously
     * from a URL derived from the item.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        ImageLoader imageLoader;
        DisplayImageOptions options;
        private ArrayList<WhatNewImageDetail> pagerList;
        public ImagePagerAdapter(ArrayList<WhatNewImageDetail> pagerItemList){
            imageLoader = ImageLoader.getInstance();
            this.pagerList = pagerItemList;
            // Initialises the process-wide ImageLoader singleton with default settings for this
            // activity each time an adapter is built, before any page asks it to load.
            imageLoader.init(ImageLoaderConfiguration.createDefault(NewPolticalPartyActivity.this));
            // One options set serves every page: the same empty_photo drawable for loading, empty
            // URI and failure, power-of-two downsampling, memory and disk caching, and EXIF
            // orientation.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.empty_photo)
                    .showImageForEmptyUri(R.drawable.empty_photo)
                    .showImageOnFail(R.drawable.empty_photo)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();

        }
        /**
         * The cast holds because instantiateItem returns the page's ImageView itself as the page
         * key.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }

        @Override
        public int getCount() {
            return pagerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets a new ImageView; the bitmap arrives later through the load callback.
            final ImageView imageView = new ImageView(NewPolticalPartyActivity.this);
            imageView.setPadding(10,10,10,10);
            // The decode target is a square with the side DashboardActivity.deviceWidth, matching
            // the dialog's square window.
            ImageSize targetSize = new ImageSize(DashboardActivity.deviceWidth,DashboardActivity.deviceWidth);
         final  String url = pagerList.get(position).getImageUrl().trim();

        // Each "~" in the trimmed path is replaced with the fixed host prefix, so a stored path
        // like ~/img/a.png becomes that prefix followed by /img/a.png.
        final   String imageUrl = url.replace("~","http://content.example");


            //Download, decode and display image. Task will be executed in separate thread
            imageLoader.loadImage(imageUrl, targetSize,options, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    imageView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }

            });
            ((ViewPager) container).addView(imageView, 0);

            // The ImageView doubles as the page key that isViewFromObject and destroyItem receive.
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Reference identity: a page view matches only the exact key object created for it.
            return view == ((ImageView) object);
        }

    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, so the flag
     * becomes true only if that call returns normally.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean installed = false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }
        return installed;
    }

    /**
     * Returns true only when a launch intent exists and startActivity returns. A package that is
     * not installed or has no launcher activity yields a null intent and false, and any exception
     * thrown while starting is caught and also gives false.
     */
    public static boolean openApp(Context context, String packageName) {
        boolean result = false;
        PackageManager manager = context.getPackageManager();
        try {
            Intent i=null;
            // CUPCAKE is API level 3, so on any device the app can run on this check passes and
            // the launch intent is looked up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                i = manager.getLaunchIntentForPackage(packageName);
            }
            if(i!=null) {
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                context.startActivity(i);
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }
}
