/*
 * Shows a screen of citizen services where each row either expands its description text or leads
 * to an app, a download link or an in-app screen. onCreate wires the clicks. onResume labels four
 * buttons OPEN or INSTALL by asking the package manager whether each app is installed. The
 * activity's own onClick later reads that label back to choose between openApp and a view intent
 * for a link, so the button text is shared state between the two. A tap on the bottom strip opens
 * a slide-up dialog whose ViewPager, fed by ImagePagerAdapter, pages through images from
 * DashboardActivity's static list.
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

/**
 * Serves as the shared click listener for the six action buttons; the five More/Less toggles and
 * the bottom strip use their own anonymous listeners.
 */
public class NewCitizenActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Looks up each view, attaches listeners and leaves the install-dependent labels to onResume,
     * which runs before the screen takes input.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_citizen);
        Button button4 = (Button) findViewById(R.id.download_open_button_4);

        Button button3 = (Button) findViewById(R.id.download_open_button_3);
        Button button2 = (Button) findViewById(R.id.download_open_button_2);
        Button button1 = (Button) findViewById(R.id.download_open_button_1);
        Button electrol_search_download_open_button = (Button) findViewById(R.id.electrol_search_download_open_button);
        Button pgrs_download_open_button = (Button) findViewById(R.id.pgrs_download_open_button);

        // Each "more" label below pairs with the description view of the same suffix, and the
        // label's own text is the toggle state.
        final TextView more_text_view_1 = (TextView) findViewById(R.id.more_text_view_1);
        final TextView more_text_view_2 = (TextView) findViewById(R.id.more_text_view_2);
        final TextView more_text_view_3 = (TextView) findViewById(R.id.more_text_view_3);
        final TextView electrol_search_more_text_view = (TextView) findViewById(R.id.electrol_search_more_text_view);
        final TextView pgrs_more_text_view = (TextView) findViewById(R.id.pgrs_more_text_view);

        final TextView description_text_view_1 = (TextView) findViewById(R.id.description_text_view_1);
        final TextView description_text_view_2 = (TextView) findViewById(R.id.description_text_view_2);
        final TextView description_text_view_3 = (TextView) findViewById(R.id.description_text_view_3);

        final TextView electrol_search_description_text_view = (TextView) findViewById(R.id.electrol_search_description_text_view);
        final TextView pgrs_description_text_view = (TextView) findViewById(R.id.pgrs_description_text_view);
        electrol_search_more_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed and compared ignoring case, so "More" or " MORE " expands;
                // any other text, including "Less", collapses back to two lines.
                if(electrol_search_more_text_view.getText().toString().trim().equalsIgnoreCase("more")){
                    // Twenty lines is the expanded cap, so a longer description stays clipped even
                    // when expanded.
                    electrol_search_description_text_view.setMaxLines(20);
                    electrol_search_description_text_view.invalidate();
                    electrol_search_more_text_view.setText("Less");
                }else{

                    electrol_search_description_text_view.setMaxLines(2);
                    electrol_search_description_text_view.invalidate();
                    electrol_search_more_text_view.setText("More");

                }
            }
        });
        // Same toggle as above, applied to the pgrs description.
        pgrs_more_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pgrs_more_text_view.getText().toString().trim().equalsIgnoreCase("more")){
                    pgrs_description_text_view.setMaxLines(20);
                    pgrs_description_text_view.invalidate();
                    pgrs_more_text_view.setText("Less");
                }else {
                    pgrs_description_text_view.setMaxLines(2);
                    pgrs_description_text_view.invalidate();
                    pgrs_more_text_view.setText("More");
                }
            }
        });
        // The three numbered toggles repeat the pattern; each closes over its own label and
        // description, so rows expand independently.
        more_text_view_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(more_text_view_1.getText().toString().trim().equalsIgnoreCase("more")){
                    description_text_view_1.setMaxLines(20);
                    description_text_view_1.invalidate();
                    more_text_view_1.setText("Less");
                }else {
                    description_text_view_1.setMaxLines(2);
                    description_text_view_1.invalidate();
                    more_text_view_1.setText("More");
                }
            }
        });
        more_text_view_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(more_text_view_2.getText().toString().trim().equalsIgnoreCase("more")){
                    description_text_view_2.setMaxLines(20);
                    description_text_view_2.invalidate();
                    more_text_view_2.setText("Less");
                }else {
                    description_text_view_2.setMaxLines(2);
                    description_text_view_2.invalidate();
                    more_text_view_2.setText("More");
                }
            }
        });
        more_text_view_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(more_text_view_3.getText().toString().trim().equalsIgnoreCase("more")){
                    description_text_view_3.setMaxLines(20);
                    description_text_view_3.invalidate();
                    more_text_view_3.setText("Less");
                }else {
                    description_text_view_3.setMaxLines(2);
                    description_text_view_3.invalidate();
                    more_text_view_3.setText("More");
                }
            }
        });
        // Buttons 2 and 3 share this listener but are never relabelled in onResume, and their
        // branches in onClick do not read their text.
        button4.setOnClickListener(this);
        button3.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        electrol_search_download_open_button.setOnClickListener(this);
        pgrs_download_open_button.setOnClickListener(this);
        // The whole bottom layout is the tap target, and each tap builds and shows a new dialog
        // rather than reusing one.
        LinearLayout bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog();
            }
        });
    }

    /**
     * Rechecks installation on every resume, so coming back from an installer or another app
     * refreshes the labels that onClick relies on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Button button1 = (Button) findViewById(R.id.download_open_button_1);
        Button button4 = (Button) findViewById(R.id.download_open_button_4);
        Button electrol_search_download_open_button = (Button) findViewById(R.id.electrol_search_download_open_button);
        Button pgrs_download_open_button = (Button) findViewById(R.id.pgrs_download_open_button);
        if (isAppInstalled(getApplicationContext(), "com.ecip.msdp.ecitest1")) {
            button1.setText("OPEN");
        } else {
            button1.setText("INSTALL");
        }
        if (isAppInstalled(getApplicationContext(), "mgov.gov.in.eci")) {
            button4.setText("OPEN");
        } else {
            button4.setText("INSTALL");
        }
        if (isAppInstalled(getApplicationContext(), "com.electoralsearch.ecip.msdp.electoralsearch")) {
            electrol_search_download_open_button.setText("OPEN");
        } else {
            electrol_search_download_open_button.setText("INSTALL");
        }
        if (isAppInstalled(getApplicationContext(), "in.gov.mgov.registercomplaint")) {
            pgrs_download_open_button.setText("OPEN");
        } else {
            pgrs_download_open_button.setText("INSTALL");
        }
    }

    /**
     * Dispatches on view id. For the four app rows the current label decides the action: INSTALL
     * opens a link in whatever handles ACTION_VIEW, and any other label tries to launch the
     * installed package.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download_open_button_1:
                Button button1 = (Button) findViewById(R.id.download_open_button_1);
                // Compared without trimming, unlike the More/Less toggles; onResume only ever
                // writes exactly "OPEN" or "INSTALL".
                if (button1.getText().toString().equalsIgnoreCase("INSTALL")) {
                    String url = "https://drive.google.com/file/d/0Bxy6uGu9uGVqdmVPWVhDUnJVYWc/view?usp=sharing";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                } else {
                    // The result of openApp is ignored, so if the package has no launch entry or
                    // the launch throws, the tap does nothing visible.
                    openApp(this, "com.ecip.msdp.ecitest1");
                }
                break;
            case R.id.download_open_button_2:
                // Opens an in-app screen, so this row needs no install check.
                Intent intent1 = new Intent(getApplicationContext(), PastElectionDataActivity.class);
                startActivity(intent1);

                break;
            case R.id.download_open_button_3:
                Intent intent5 = new Intent(this, BaseActivity.class);
                // Tells BaseActivity which fragment to host through the "fragmentType" extra, with
                // a "type" extra of "voter" passed alongside.
                intent5.putExtra("fragmentType", Constants.VOTER_SLIP_FRAGMENT);
                intent5.putExtra("type","voter");
                startActivity(intent5);
                break;

            case R.id.download_open_button_4:
                Button button4 = (Button) findViewById(R.id.download_open_button_4);
                if (button4.getText().toString().equalsIgnoreCase("INSTALL")) {
                    String url = "https://drive.google.com/open?id=0Bxy6uGu9uGVqNDR4RHdobXBuVEk";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                } else {
                    openApp(this, "mgov.gov.in.eci");
                }
                break;

            case R.id.electrol_search_download_open_button:
                Button electrol_search_download_open_button = (Button) findViewById(R.id.electrol_search_download_open_button);
                if (electrol_search_download_open_button.getText().toString().equalsIgnoreCase("INSTALL")) {
                    String url = "https://drive.google.com/open?id=0Bxy6uGu9uGVqVGwwN0VFRFo4dU0";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                } else {
                    openApp(this, "com.electoralsearch.ecip.msdp.electoralsearch");
                }

                break;
            case R.id.pgrs_download_open_button:
                Button pgrs_download_open_button = (Button) findViewById(R.id.pgrs_download_open_button);
                if (pgrs_download_open_button.getText().toString().equalsIgnoreCase("INSTALL")) {
                    String url = "https://drive.google.com/open?id=0Bxy6uGu9uGVqbmhfWk1GU2sxaG8";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                } else {
                    openApp(this, "in.gov.mgov.registercomplaint");
                }
                break;
        }
    }


    /**
     * Checks if app with specified name is installed
     *
     * @param context
     * @param packageName - package name of app
     * @return true - if app installed, false - otherwise
     */
    public static boolean isAppInstalled(Context context, String packageName) {

        boolean installed = false;
        try {
            // Whether this lookup succeeds is the whole test, and the returned info is discarded.
            // Only NameNotFoundException is caught, so any other failure reaches the caller.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Open another app.
     *
     * @param context
     * @param packageName - name of package
     * @return true - if open, false if not open
     */
    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        boolean open = false;
        try {
            Intent i = null;
            // getLaunchIntentForPackage needs API level 3 (CUPCAKE); below that, i stays null and
            // the method returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                i = manager.getLaunchIntentForPackage(packageName);
            }
            // A null intent means the package is absent or declares no launch activity.
            if (i == null) {
                open = false;
            } else {
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                context.startActivity(i);
                open = true;
            }

        } catch (Exception e) {
            // Every exception maps to false, so a caller cannot tell why a launch failed.
            open = false;
        }
        return open;
    }

    /**
     * Does nothing.
     *
     * @param context
     * @param packageName - name of package
     */
    public static void installApp(Context context, String packageName) {

    }

    /**
     * Builds a fresh bottom sheet each time: a dialog with no title and a transparent background,
     * anchored to the bottom of the screen. It closes with back or an outside tap.
     */
    void bottomDialog(){
        final Dialog dialog = new Dialog(this,R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_drawer_layout);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Width and height both come from DashboardActivity.deviceWidth, so the window is square;
        // for example, a device 1080 px wide gets a 1080 × 1080 window. That static must already
        // be set.
        window.setLayout(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth * 1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.view_pager);
        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<>();
        // Only the first entry with category id 1 adds images, because the break skips later
        // matches. If none matches, the list stays empty and the pager has no pages. The static
        // list must be non-null or the loop throws.
        for (WhatNewDetail whatNewDetail:DashboardActivity.whatNewDetailArrayList){
            if (whatNewDetail.getAppCategoryId() == 1){
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }
        // The adapter gets this newly built list, so changes to DashboardActivity's list after
        // this point do not reach an open dialog.
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(whatNewImageDetailArrayList);
        viewPager.setAdapter(imagePagerAdapter);
        CirclePageIndicator titleIndicator = (CirclePageIndicator)dialog.findViewById(R.id.indicator);
        // The indicator is bound after the adapter is set, so it can read the page count from the
        // pager.
        titleIndicator.setRadius(15);
        titleIndicator.setViewPager(viewPager);
        dialog.show();
    }

    /**
     * Pages one ImageView per WhatNewImageDetail. Each view is both the page and the key object
     * handed to the ViewPager, which is why isViewFromObject compares by identity.
     */
    private class ImagePagerAdapter extends PagerAdapter{
        private ArrayList<WhatNewImageDetail> pagerList;
        /**
         * ImageLoader is a process-wide singleton, so every adapter instance shares its memory and
         * disk caches.
         */
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options;
        public ImagePagerAdapter(ArrayList<WhatNewImageDetail> pagerItemList) {
            this.pagerList = pagerItemList;
            // Initialises the singleton with default settings; this must happen before
            // instantiateItem calls loadImage.
            imageLoader.init(ImageLoaderConfiguration.createDefault(NewCitizenActivity.this));
            // DisplayImageOptions is framework for initialize after download.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.empty_photo)
                    .showImageForEmptyUri(R.drawable.empty_photo)
                    .showImageOnFail(R.drawable.empty_photo)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) // default
                    .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                    .build();
        }

        /**
         * Removes a page's view when the ViewPager drops it; the object is the ImageView that
         * instantiateItem returned.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView)object);
        }

        /**
         * The count equals the list size fixed at construction, since pagerList is not modified
         * afterwards.
         */
        @Override
        public int getCount() {
            return pagerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            final ImageView imageView = new ImageView(NewCitizenActivity.this);
            imageView.setPadding(10,10,10,10);
            // Asks for a bitmap of about device width on each side. With IN_SAMPLE_POWER_OF_2 the
            // decoder subsamples by a power of two toward that size.
            ImageSize targetSize = new ImageSize(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth);
            // Every "~" in the trimmed URL is replaced by a fixed host prefix, so a relative path
            // such as "~/img/a.jpg" becomes absolute. A URL without "~" is used as given.
            String url = pagerList.get(position).getImageUrl().trim().replace("~","http://eciindia.example");

            // Loading is asynchronous: the view is returned empty and filled only when
            // onLoadingComplete runs.
            imageLoader.loadImage(url, targetSize, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                // The started, failed and cancelled events do nothing, so a page whose image never
                // arrives stays blank apart from its padding.
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    imageView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
            ((ViewPager) container).addView(imageView, 0);
        // This view is the page key later passed back to destroyItem and isViewFromObject.
        return imageView;

        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the same view it added to
            // the container.
            return view == ((ImageView)object);

        }
    }
}
