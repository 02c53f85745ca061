/*
 * Shows a screen of eight service cards for a new voter, each with a collapsible description and
 * an action button, plus a search field and a bottom strip that opens an image slideshow dialog.
 * onCreate wires the More/Less toggles and makes the activity the single click handler for every
 * action button. onClick then routes by view id to in-app screens, to companion apps, or to an
 * external viewer. onResume labels three companion-app buttons OPEN or INSTALL from an
 * installed-package check, and onClick reads that label back to choose between launching and
 * installing, so the button text is the state the two methods share. The slideshow reads its
 * images from DashboardActivity's static list and its size from DashboardActivity.deviceWidth.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.EditText;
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

public class NewElectorActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_elector);
        // Button references are locals, not fields, so onResume and onClick look the same buttons
        // up again by id whenever they need them.
        Button download_open_button_1 = (Button) findViewById(R.id.download_open_button_1);
        Button download_open_button_2 = (Button) findViewById(R.id.download_open_button_2);
        Button download_open_button_3 = (Button) findViewById(R.id.download_open_button_3);
        Button download_open_button_4 = (Button) findViewById(R.id.download_open_button_4);
        Button download_open_button_5 = (Button) findViewById(R.id.download_open_button_5);
        Button download_open_button_6 = (Button) findViewById(R.id.download_open_button_6);
        Button download_open_button_7 = (Button) findViewById(R.id.download_open_button_7);
        Button download_open_button_8 = (Button) findViewById(R.id.download_open_button_8);
        Button search_epic_button = (Button) findViewById(R.id.search_epic_button);

        // This lookup is unused here; the search branch of onClick finds the field again by id and
        // reads its text at click time.
        EditText category_filter = (EditText) findViewById(R.id.category_filter);

        final TextView description_text_view_1 = (TextView) findViewById(R.id.description_text_view_1);
        final TextView description_text_view_2 = (TextView) findViewById(R.id.description_text_view_2);
        final TextView description_text_view_3 = (TextView) findViewById(R.id.description_text_view_3);
        final TextView description_text_view_4 = (TextView) findViewById(R.id.description_text_view_4);
        final TextView description_text_view_5 = (TextView) findViewById(R.id.description_text_view_5);
        final TextView description_text_view_6 = (TextView) findViewById(R.id.description_text_view_6);
        final TextView description_text_view_7 = (TextView) findViewById(R.id.description_text_view_7);
        final TextView description_text_view_8 = (TextView) findViewById(R.id.description_text_view_8);

        final TextView more_text_view_1 = (TextView) findViewById(R.id.more_text_view_1);
        final TextView more_text_view_2 = (TextView) findViewById(R.id.more_text_view_2);
        final TextView more_text_view_3 = (TextView) findViewById(R.id.more_text_view_3);
        final TextView more_text_view_4 = (TextView) findViewById(R.id.more_text_view_4);
        final TextView more_text_view_5 = (TextView) findViewById(R.id.more_text_view_5);
        final TextView more_text_view_6 = (TextView) findViewById(R.id.more_text_view_6);
        final TextView more_text_view_7 = (TextView) findViewById(R.id.more_text_view_7);
        final TextView more_text_view_8 = (TextView) findViewById(R.id.more_text_view_8);

        // Tapping anywhere on the bottom strip builds and shows a fresh slideshow dialog through
        // bottomDialog.
        LinearLayout bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);

        bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog();
            }
        });

        // getLineCount returns 0 until the TextView has a layout, so the check is posted to the
        // view's queue and runs after the first layout pass; run directly in onCreate, every More
        // link would be hidden.
        description_text_view_1.post(new Runnable() {
            @Override
            public void run() {
                // The test is strictly greater than 2: a description that wraps to 3 lines shows
                // More, while one of exactly 2 lines or fewer hides it with GONE so it takes no
                // space.
                if (description_text_view_1.getLineCount()>2){
                    more_text_view_1.setVisibility(View.VISIBLE);
                }else{
                    more_text_view_1.setVisibility(View.GONE);
                }
            }
        });

        // Same post-layout check for the second card; the blocks for cards 3 to 8 differ only in
        // which description and link they pair.
        description_text_view_2.post(new Runnable() {
            @Override
            public void run() {
                if (description_text_view_2.getLineCount()>2){
                    more_text_view_2.setVisibility(View.VISIBLE);
                }else{
                    more_text_view_2.setVisibility(View.GONE);
                }
            }
        });
        description_text_view_3.post(new Runnable() {
            @Override
            public void run() {
                if (description_text_view_3.getLineCount()>2){
                    more_text_view_3.setVisibility(View.VISIBLE);
                }else{
                    more_text_view_3.setVisibility(View.GONE);
                }
            }
        });
        description_text_view_4.post(new Runnable() {
            @Override
            public void run() {
                if (description_text_view_4.getLineCount()>2){
                    more_text_view_4.setVisibility(View.VISIBLE);
                }else{
                    more_text_view_4.setVisibility(View.GONE);
                }
            }
        });
        description_text_view_5.post(new Runnable() {
            @Override
            public void run() {
                if (description_text_view_5.getLineCount()>2){
                    more_text_view_5.setVisibility(View.VISIBLE);
                }else{
                    more_text_view_5.setVisibility(View.GONE);
                }
            }
        });
        description_text_view_6.post(new Runnable() {
            @Override
            public void run() {
                if (description_text_view_6.getLineCount()>2){
                    more_text_view_6.setVisibility(View.VISIBLE);
                }else{
                    more_text_view_6.setVisibility(View.GONE);
                }
            }
        });
        description_text_view_7.post(new Runnable() {
            @Override
            public void run() {
                if (description_text_view_7.getLineCount()>2){
                    more_text_view_7.setVisibility(View.VISIBLE);
                }else{
                    more_text_view_7.setVisibility(View.GONE);
                }
            }
        });
        description_text_view_8.post(new Runnable() {
            @Override
            public void run() {
                if (description_text_view_8.getLineCount()>2){
                    more_text_view_8.setVisibility(View.VISIBLE);
                }else{
                    more_text_view_8.setVisibility(View.GONE);
                }
            }
        });

        // The toggle keeps its state only in the link's text. Text equal to "more", ignoring case
        // and surrounding spaces, expands the description to 20 lines and flips the label to Less;
        // any other text collapses to 2 lines and restores More. The first tap expands only if the
        // layout gives the link the text More.
        more_text_view_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (more_text_view_1.getText().toString().trim().equalsIgnoreCase("more")){
                    // Expanding caps at 20 lines, so a description longer than that is still cut
                    // off when expanded.
                    description_text_view_1.setMaxLines(20);
                    // invalidate asks for a redraw with the new line limit.
                    description_text_view_1.invalidate();
                    more_text_view_1.setText("Less");
                }else{
                    // Collapsing returns to the same 2-line limit that the post-layout check above
                    // uses to decide whether the link is shown.
                    description_text_view_1.setMaxLines(2);
                    description_text_view_1.invalidate();
                    more_text_view_1.setText("More");
                }
            }
        });
        // Same toggle for card 2; cards 3 to 8 repeat it with their own description and link pair.
        more_text_view_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (more_text_view_2.getText().toString().trim().equalsIgnoreCase("more")){
                    description_text_view_2.setMaxLines(20);
                    description_text_view_2.invalidate();
                    more_text_view_2.setText("Less");
                }else{
                    description_text_view_2.setMaxLines(2);
                    description_text_view_2.invalidate();
                    more_text_view_2.setText("More");
                }
            }

        });
        more_text_view_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (more_text_view_3.getText().toString().trim().equalsIgnoreCase("more")){
                    description_text_view_3.setMaxLines(20);
                    description_text_view_3.invalidate();
                    more_text_view_3.setText("Less");
                }else{
                    description_text_view_3.setMaxLines(2);
                    description_text_view_3.invalidate();
                    more_text_view_3.setText("More");
                }
            }

        });
        more_text_view_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (more_text_view_4.getText().toString().trim().equalsIgnoreCase("more")){
                    description_text_view_4.setMaxLines(20);
                    description_text_view_4.invalidate();
                    more_text_view_4.setText("Less");
                }else{
                    description_text_view_4.setMaxLines(2);
                    description_text_view_4.invalidate();
                    more_text_view_4.setText("More");
                }
            }

        });
        more_text_view_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (more_text_view_5.getText().toString().trim().equalsIgnoreCase("more")){
                    description_text_view_5.setMaxLines(20);
                    description_text_view_5.invalidate();
                    more_text_view_5.setText("Less");
                }else{
                    description_text_view_5.setMaxLines(2);
                    description_text_view_5.invalidate();
                    more_text_view_5.setText("More");
                }
            }

        });

        more_text_view_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (more_text_view_6.getText().toString().trim().equalsIgnoreCase("more")){
                    description_text_view_6.setMaxLines(20);
                    description_text_view_6.invalidate();
                    more_text_view_6.setText("Less");
                }else{
                    description_text_view_6.setMaxLines(2);
                    description_text_view_6.invalidate();
                    more_text_view_6.setText("More");
                }
            }

        });
        more_text_view_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (more_text_view_7.getText().toString().trim().equalsIgnoreCase("more")){
                    description_text_view_7.setMaxLines(20);
                    description_text_view_7.invalidate();
                    more_text_view_7.setText("Less");
                }else{
                    description_text_view_7.setMaxLines(2);
                    description_text_view_7.invalidate();
                    more_text_view_7.setText("More");
                }
            }

        });
        more_text_view_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (more_text_view_8.getText().toString().trim().equalsIgnoreCase("more")){
                    description_text_view_8.setMaxLines(20);
                    description_text_view_8.invalidate();
                    more_text_view_8.setText("Less");
                }else{
                    description_text_view_8.setMaxLines(2);
                    description_text_view_8.invalidate();
                    more_text_view_8.setText("More");
                }
            }
        });

        // All eight action buttons and the search button share the activity's onClick, which tells
        // them apart only by view id.
        download_open_button_1.setOnClickListener(this);
        download_open_button_2.setOnClickListener(this);
        download_open_button_3.setOnClickListener(this);
        download_open_button_4.setOnClickListener(this);
        download_open_button_5.setOnClickListener(this);
        download_open_button_6.setOnClickListener(this);
        download_open_button_7.setOnClickListener(this);
        download_open_button_8.setOnClickListener(this);
        search_epic_button.setOnClickListener(this);
    }

    /**
     * Runs on first display and again whenever the user comes back, for example from the store
     * after an install, so the labels track the current install state. Only buttons 1, 6 and 7 are
     * relabelled; the others keep their layout text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Button download_open_button_1 = (Button) findViewById(R.id.download_open_button_1);
        // The OPEN and INSTALL strings written here are exactly what onClick compares against, so
        // changing one side means changing the other.
        if (isAppInstalled(getApplicationContext(), "com.ecip.msdp.ecitest1")) {
            download_open_button_1.setText("OPEN");
        } else {
            download_open_button_1.setText("INSTALL");
        }

        Button download_open_button_7 = (Button) findViewById(R.id.download_open_button_7);
        if (isAppInstalled(getApplicationContext(), "com.eci360voter")) {
            download_open_button_7.setText("OPEN");
        } else {
            download_open_button_7.setText("INSTALL");
        }

        Button download_open_button_6 = (Button) findViewById(R.id.download_open_button_6);
        if (isAppInstalled(getApplicationContext(), "mgov.gov.in.eci")) {
            download_open_button_6.setText("OPEN");
        } else {
            download_open_button_6.setText("INSTALL");
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and the
     * catch turns that into false; flag 0 asks for no extra metadata. Any other exception is not
     * caught and propagates to the caller.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean installed = false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Returns true only when a launch intent exists and startActivity returns without throwing.
     * Any exception, including a missing activity, is caught and turned into false. Every caller
     * in this class ignores the result, so a failed launch has no visible effect.
     */
    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = null;
            // Below CUPCAKE no launch intent is requested, so the intent stays null and the method
            // returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                i = manager.getLaunchIntentForPackage(packageName);
            }
            // getLaunchIntentForPackage gives null when the package is absent or has no launcher
            // activity, and that case returns false before startActivity is reached.
            if (i == null) {
                return false;
            }
            // Adds the launcher category to the intent returned for the package before it is
            // started.
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Tries the store app's market: scheme first. If no installed app handles that scheme,
     * ActivityNotFoundException switches to the same details page as a web address for a browser.
     * Nothing catches a failure of that second call.
     */
    public static void installApp(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Routes button clicks by id. Buttons 1, 6 and 7 branch on their current label; buttons 2, 3
     * and 5 and the search button open BaseActivity with a fragmentType extra that picks the
     * screen; buttons 4 and 8 open their own activities.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download_open_button_1: {
                Button download_open_button_1 = (Button) findViewById(R.id.download_open_button_1);
                // The label set by onResume decides the branch. INSTALL hands a fixed file-sharing
                // address to whichever app handles ACTION_VIEW, and any other label launches the
                // installed package.
                if (download_open_button_1.getText().toString().equalsIgnoreCase("INSTALL")) {
                    String url = "https://drive.google.com/file/d/0Bxy6uGu9uGVqdmVPWVhDUnJVYWc/view?usp=sharing";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } else {
                    openApp(this, "com.ecip.msdp.ecitest1");
                }
                break;
            }
            case R.id.download_open_button_2:
                // BaseActivity picks which fragment to show from the fragmentType extra, so
                // buttons 2, 3 and 5 reach different screens through the same activity.
                Intent intent2 = new Intent(this, BaseActivity.class);
                intent2.putExtra("fragmentType", Constants.SEARCH_ELECTROL_OFFICER);
                startActivity(intent2);
                break;
            case R.id.download_open_button_3:
                Intent intent3 = new Intent(this, BaseActivity.class);
                intent3.putExtra("fragmentType", Constants.SEARCH_POLLING_STATION);
                startActivity(intent3);
                break;
            case R.id.download_open_button_4:
                Intent intent4 = new Intent(getApplicationContext(), PastElectionDataActivity.class);
                startActivity(intent4);
                break;
            case R.id.download_open_button_5:
                Intent intent5 = new Intent(this, BaseActivity.class);
                intent5.putExtra("fragmentType", Constants.VOTER_SLIP_FRAGMENT);
                // The literal "voter" in the type extra separates this entry from the search
                // button, which sends the same fragment type with the user's typed text in that
                // extra.
                intent5.putExtra("type", "voter");
                startActivity(intent5);
                break;
            case R.id.download_open_button_6: {
                Button download_open_button_6 = (Button) findViewById(R.id.download_open_button_6);
                // Same label-driven branch as button 1, with its own sharing address and package.
                if (download_open_button_6.getText().toString().equalsIgnoreCase("INSTALL")) {
                    String url = "https://drive.google.com/open?id=0Bxy6uGu9uGVqNDR4RHdobXBuVEk";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } else {
                    openApp(this, "mgov.gov.in.eci");
                }
                break;
            }
            case R.id.download_open_button_7:
                Button download_open_button_7 = (Button) findViewById(R.id.download_open_button_7);
                // Unlike buttons 1 and 6, INSTALL here goes through installApp to the store
                // listing, and OPEN launches the same package through openApp.
                if (download_open_button_7.getText().toString().equalsIgnoreCase("INSTALL")) {
                    installApp(this, "com.eci360voter");
                } else {
                    openApp(this, "com.eci360voter");
                }
                break;
            case R.id.download_open_button_8:
                Intent intent = new Intent(this, CurrentElectionDataActivity.class);
                startActivity(intent);
                break;
            case R.id.search_epic_button:
                // Hides the keyboard before leaving, then passes the trimmed field text as type.
                // An empty field sends an empty string, and text such as "  ABC " arrives as
                // "ABC".
                EditText category_filter = (EditText) findViewById(R.id.category_filter);
                eci.com.neologicx.eci.utils.Utils.hideKeyBoard(category_filter, this);
                Intent intent8 = new Intent(this, BaseActivity.class);
                intent8.putExtra("fragmentType", Constants.VOTER_SLIP_FRAGMENT);
                intent8.putExtra("type", category_filter.getText().toString().trim());
                startActivity(intent8);
                break;
        }
    }

    /**
     * Builds a bottom-anchored dialog with a transparent background, sized
     * DashboardActivity.deviceWidth wide and the same value times 1 tall, so the window is square.
     * It then fills a pager with the images of the what's-new entry whose category id is 1.
     * Tapping outside the dialog or pressing back dismisses it.
     */
    void bottomDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_drawer_layout);
        Window window = dialog.getWindow();
        // getWindow returns the same window held in the local variable, so the background and the
        // gravity apply to one object.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth * 1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.view_pager);
        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<>();
        // The break keeps only the first entry with category id 1. If no entry matches, the list
        // stays empty and the pager shows no pages.
        for(WhatNewDetail whatNewDetail:DashboardActivity.whatNewDetailArrayList){
            if(whatNewDetail.getAppCategoryId()==1){
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }

        // Each dialog gets a new adapter over the freshly built list, so images reflect the static
        // list as it is when the strip is tapped.
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(whatNewImageDetailArrayList);
        viewPager.setAdapter(imagePagerAdapter);
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) dialog.findViewById(R.id.indicator);
        // The indicator dot radius is given in pixels, and the indicator is tied to the pager so
        // it tracks the current page.
        circlePageIndicator.setRadius(15);
        circlePageIndicator.setViewPager(viewPager);

        dialog.show();
    }


    /**
     * Pager adapter that creates one padded ImageView per image entry and fills it asynchronously
     * through the image-loading library.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * Holds the list passed in by bottomDialog itself, not a copy; getCount and
         * instantiateItem both read it.
         */
        private ArrayList<WhatNewImageDetail> pagerList;
        DisplayImageOptions options;
        /**
         * ImageLoader.getInstance returns one process-wide loader shared with every other caller
         * of the library.
         */
        ImageLoader imageLoader = ImageLoader.getInstance();

        public ImagePagerAdapter(ArrayList<WhatNewImageDetail> pagerItemList) {
            this.pagerList = pagerItemList;
            // init runs on that shared loader each time an adapter is built; the library keeps its
            // first configuration and only logs a warning on later calls.
            imageLoader.init(ImageLoaderConfiguration.createDefault(NewElectorActivity.this));
            // Loading, empty-URI and failure states all use the same placeholder drawable. Images
            // are decoded with power-of-two downsampling, cached in memory and on disk, and
            // rotated according to their EXIF data.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.empty_photo) // resource or drawable
                    .showImageForEmptyUri(R.drawable.empty_photo) // resource or drawable
                    .showImageOnFail(R.drawable.empty_photo) // resource or drawable
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }

        /**
         * The object removed here is the ImageView returned by instantiateItem, so those two
         * methods must keep using the view itself as the page key.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }

        @Override
        public int getCount() {
            // One page per image entry; an empty list gives zero pages.
            return pagerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new ImageView is created for every page that instantiateItem is asked for.
            final ImageView imageView = new ImageView(NewElectorActivity.this);
            imageView.setPadding(10, 10, 10, 10);
            // The decode target is a square of deviceWidth on each side, which sets how much the
            // image is downsampled.
            ImageSize imageSize = new ImageSize(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth);
            // relative image paths start with "~" and are resolved against the image host
            String url = pagerList.get(position).getImageUrl().trim().replace("~", "http://images.example");

            // loadImage passes the bitmap to this listener instead of binding it to a view, so the
            // page stays blank until onLoadingComplete runs. On failure or cancellation it stays
            // blank, because those callbacks do nothing.
            imageLoader.loadImage(url, imageSize, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {


                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Sets the bitmap on the ImageView captured for this page when the load
                    // finishes.
                    imageView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

            ((ViewPager) container).addView(imageView, 0);
            // Returns the view itself as the key object for this position, after adding it to the
            // container.
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A plain identity check is enough because the key object is the page's own view.
            return view == ((ImageView) object);
        }
    }

}
