/*
 * Shows a screen of three outside apps plus a link to the symbols screen, and lets the user expand
 * each description, install or launch each app, or open a bottom image carousel. onResume checks
 * which packages are installed and sets each app button's label to OPEN or INSTALL. The click
 * handlers read that label back to choose between installing and launching, so the button text is
 * the state they share. The bottom carousel pages through image entries from DashboardActivity's
 * static list, sized from DashboardActivity.deviceWidth. The static helpers isAppInstalled,
 * openApp and installApp wrap PackageManager lookups and ACTION_VIEW intents.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import eci.com.neologicx.eci.models.AppListResponse;
import eci.com.neologicx.eci.models.GetAppRequestModel;
import eci.com.neologicx.eci.models.WhatNewDetail;
import eci.com.neologicx.eci.models.WhatNewImageDetail;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.Constants;
import eci.com.neologicx.eci.utils.CustomProgressDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Wires views only in onCreate; install state is refreshed in onResume, so the buttons' labels are
 * not final until after the first resume.
 */
public class NewCandidateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_candidate);
        // The buttons and text views are final because the anonymous listeners below read and
        // change their text when clicked.
        final Button suvidhaButton = (Button) findViewById(R.id.suvidhaButton);
        final Button samadhanButton = (Button) findViewById(R.id.samadhanButton);
        Button available_symbol_button = (Button) findViewById(R.id.available_symbol_button);
        final Button eci_button = (Button) findViewById(R.id.eci_button);
        final TextView suvidha_description_text_view = (TextView) findViewById(R.id.suvidha_description_text_view);
        final TextView suvidha_more_text_view = (TextView) findViewById(R.id.suvidha_more_text_view);

        final TextView samadhan_description_text_view = (TextView) findViewById(R.id.samadhan_description_text_view);
        final TextView samadhan_more_button = (TextView) findViewById(R.id.samadhan_more_button);

        final TextView available_symbol_description_text_view = (TextView) findViewById(R.id.available_symbol_description_text_view);
        final TextView more_text_view_3 = (TextView) findViewById(R.id.more_text_view_3);

        final TextView app_description_text_view_4 = (TextView) findViewById(R.id.app_description_text_view_4);
        final TextView more_text_view_4 = (TextView) findViewById(R.id.more_text_view_4);
        final LinearLayout bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        // Tapping anywhere on the bottom layout builds and shows a fresh carousel dialog each
        // time.
        bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog();
            }
        });

        // The label itself is the toggle state: a trimmed, case-insensitive "more" expands, and
        // any other text, such as "Less", collapses. For example, text "More" becomes 20 lines and
        // "Less", and the next click takes the else branch and goes back to 2 lines and "More".
        more_text_view_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (more_text_view_4.getText().toString().trim().equalsIgnoreCase("more")) {
                    // Twenty lines is the expanded cap, so a description longer than 20 lines
                    // stays cut even when expanded.
                    app_description_text_view_4.setMaxLines(20);
                    app_description_text_view_4.invalidate();

                    more_text_view_4.setText("Less");
                } else {
                    app_description_text_view_4.setMaxLines(2);
                    app_description_text_view_4.invalidate();
                    more_text_view_4.setText("More");
                }
            }
        });
        // Same label-driven More/Less toggle, here for the symbols description.
        more_text_view_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (more_text_view_3.getText().toString().trim().equalsIgnoreCase("more")) {
                    available_symbol_description_text_view.setMaxLines(20);
                    available_symbol_description_text_view.invalidate();

                    more_text_view_3.setText("Less");
                } else {
                    available_symbol_description_text_view.setMaxLines(2);
                    available_symbol_description_text_view.invalidate();
                    more_text_view_3.setText("More");
                }
            }
        });

        // Same toggle for the first app's description; its label text is what the next click
        // tests.
        suvidha_more_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (suvidha_more_text_view.getText().toString().trim().equalsIgnoreCase("more")) {
                    suvidha_description_text_view.setMaxLines(20);
                    suvidha_description_text_view.invalidate();

                    suvidha_more_text_view.setText("Less");
                } else {
                    suvidha_description_text_view.setMaxLines(2);
                    suvidha_description_text_view.invalidate();
                    suvidha_more_text_view.setText("More");
                }
            }
        });

        // Same toggle for the second app's description.
        samadhan_more_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (samadhan_more_button.getText().toString().trim().equalsIgnoreCase("more")) {
                    samadhan_description_text_view.setMaxLines(20);
                    samadhan_description_text_view.invalidate();

                    samadhan_more_button.setText("Less");
                } else {
                    samadhan_description_text_view.setMaxLines(2);
                    samadhan_description_text_view.invalidate();
                    samadhan_more_button.setText("More");
                }
            }
        });

        // Opens the symbols screen with no extras, leaving this activity on the back stack.
        available_symbol_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewCandidateActivity.this, AvailableSymbolsActivity.class);
                startActivity(intent);

            }
        });
        suvidhaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Unlike the More toggles, this compares the label without trimming, and the label
                // comes from onResume. "INSTALL" opens a download link in whatever app handles
                // ACTION_VIEW for it. Any other label launches the package.
                if (suvidhaButton.getText().toString().equalsIgnoreCase("INSTALL")) {
                    String url = "https://drive.google.com/open?id=SUVIDHA_FILE_ID";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } else {
                    // This package name must match the one tested in onResume, or the label and
                    // the action would disagree. The boolean from openApp is not used here.
                    openApp(NewCandidateActivity.this, "suvidha.in.gov.mgov.suvidha");
                }
            }
        });



        samadhanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same install-or-open choice as the first app, with its own download link and
                // package name.
                if (samadhanButton.getText().toString().equalsIgnoreCase("INSTALL")) {
                    String url = "https://drive.google.com/open?id=SAMADHAN_FILE_ID";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                } else {
                    openApp(NewCandidateActivity.this, "mgov.gov.in.eci");
                }
            }
        });


        eci_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This app installs through the store helper rather than a direct link, and the
                // same package name is used for both branches.
                if (eci_button.getText().toString().equalsIgnoreCase("INSTALL")) {
                    installApp(NewCandidateActivity.this, "com.eci360voter");
                } else {
                    openApp(NewCandidateActivity.this, "com.eci360voter");
                }

            }
        });

    }

    /**
     * onResume runs after onCreate and again whenever the user returns, for example after
     * installing from the store, so the labels follow the current install state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        final Button eci_button = (Button) findViewById(R.id.eci_button);
        final Button samadhanButton = (Button) findViewById(R.id.samadhanButton);
        final Button suvidhaButton = (Button) findViewById(R.id.suvidhaButton);
        // Each of the three checks sets one label independently, so any mix of OPEN and INSTALL is
        // possible.
        if (isAppInstalled(getApplicationContext(), "com.eci360voter")) {
            eci_button.setText("OPEN");
        } else {
            eci_button.setText("INSTALL");
        }
        if (isAppInstalled(getApplicationContext(), "mgov.gov.in.eci")) {
            samadhanButton.setText("OPEN");
        } else {
            samadhanButton.setText("INSTALL");
        }
        if (isAppInstalled(getApplicationContext(), "suvidha.in.gov.mgov.suvidha")) {
            suvidhaButton.setText("OPEN");
        } else {
            suvidhaButton.setText("INSTALL");
        }

    }

    /**
     * Shows a blocking progress dialog, then asks the REST service for apps in the given category,
     * passing the app id, access key, two zeros and the category id as a string. The call runs
     * asynchronously and the dialog is dismissed in both callbacks, so it closes on success and on
     * failure alike.
     */
    private void getApps(int categoryId) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        // The transparent background leaves only the custom progress content visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the user cannot dismiss it before a callback runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getClient();
        Call<AppListResponse> call = service.getApps(new GetAppRequestModel(Constants.APP_ID, Constants.ACCESS_KEY, 0, 0, String.valueOf(categoryId)));
        call.enqueue(new retrofit2.Callback<AppListResponse>() {

            @Override
            public void onResponse(Call<AppListResponse> call, Response<AppListResponse> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                // Dismissing before the null check means a reply with no body still closes the
                // dialog.
                progressDialog.dismiss();
                if (response.body() != null) {
                }
            }

            @Override
            public void onFailure(Call<AppListResponse> call, Throwable t) {
                // A network error or conversion failure lands here; the only effect is closing the
                // dialog.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not on the device, so
     * reaching the next line means it is installed. Flag 0 asks for no extra metadata.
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
     * Returns true only when a launch intent exists and startActivity returns without an
     * exception. getLaunchIntentForPackage gives null when the package is missing or has no
     * launcher entry, and then this returns false.
     */
    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = null;
            // CUPCAKE is API level 3, so this check holds on any device the support library runs
            // on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                i = manager.getLaunchIntentForPackage(packageName);
            }
            if (i == null) {
                return false;
            }
            // Adds the launcher category so the intent matches the app's main entry like a
            // home-screen tap.
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Tries the market: scheme first, which a store app handles; with no such app
     * ActivityNotFoundException is thrown and the https store page is opened instead.
     */
    public static void installApp(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            // No store app present; fall back to the web listing
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Builds a bottom-anchored, dismissable dialog holding an image pager with a dot indicator.
     */
    void bottomDialog() {

        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        // The no-title feature has to be requested before setContentView, since Android rejects
        // feature requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_drawer_layout);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Width and height are both deviceWidth, so the dialog is square; for deviceWidth 1080 it
        // is 1080 by 1080 pixels, pinned to the bottom by the gravity above.
        window.setLayout(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth * 1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        final ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.view_pager);

        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<>();
        // Only the first entry with category id 1 supplies images, since the break stops the scan
        // there. If no entry matches, the list stays empty and the pager has zero pages.
        for (WhatNewDetail whatNewDetail : DashboardActivity.whatNewDetailArrayList) {
            if (whatNewDetail.getAppCategoryId() == 1) {
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }
        final ImagePagerAdapter adapter = new ImagePagerAdapter(whatNewImageDetailArrayList);
        viewPager.setAdapter(adapter);
        CirclePageIndicator circleIndicator = (CirclePageIndicator)
                dialog.findViewById(R.id.indicator);
        // Sets the indicator dot radius before binding; 15 is passed straight through.
        circleIndicator.setRadius(15);

        // Binding after setAdapter lets the indicator read the page count from the adapter.
        circleIndicator.setViewPager(viewPager);

        dialog.show();
    }

    /**
     * Pages are plain ImageViews whose bitmaps arrive asynchronously from the image loader; the
     * list passed in is kept, not copied.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<WhatNewImageDetail> pagerList;

        public ImagePagerAdapter(ArrayList<WhatNewImageDetail> pagerItemList) {
            pagerList = pagerItemList;
            // The imageLoader field is already set here, because field initializers run before the
            // constructor body even though they are declared further down.
            imageLoader.init(ImageLoaderConfiguration.createDefault(NewCandidateActivity.this));
            // Decodes with power-of-two downsampling, caches in memory and on disk, and applies
            // EXIF orientation.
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
         * The object is the ImageView returned by instantiateItem, so removing it detaches that
         * page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }

        @Override
        public int getCount() {
            // Page count is the list size, so an empty list shows nothing.
            return pagerList.size();
        }

        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made per page with 10 pixels of padding on each side.
            final ImageView imageView = new ImageView(NewCandidateActivity.this);
            imageView.setPadding(10, 10, 10, 10);
            // Square target size of deviceWidth lets the loader scale the decoded bitmap toward
            // the page size.
            ImageSize imageSize = new ImageSize(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth);

            // Image paths come relative to the server root, marked by "~"
            String url = pagerList.get(position).getImageUrl().trim().replace("~", "http://images.example");


            // loadImage is not tied to the view, so the bitmap is set by hand on completion.
            // Failure and cancel do nothing, so the page stays blank in those cases.
            imageLoader.loadImage(url, imageSize, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    imageView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });


            ((ViewPager) container).addView(imageView, 0);
            // The returned view is the page key that destroyItem and isViewFromObject get back.
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because the key object and the page view are the same
            // ImageView.
            return view == ((ImageView) object);
        }
    }
}
