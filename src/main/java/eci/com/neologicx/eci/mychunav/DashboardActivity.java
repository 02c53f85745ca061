/*
 * Builds the start screen: each tile opens a role-specific screen, a bottom drawer pages through
 * news images, and a language picker switches the locale. On each creation it records the screen
 * size into static fields and starts an async fetch that refills the static shared list
 * whatNewDetailArrayList. The drawer reads that list, so it shows no pages until a fetch has
 * succeeded. ElectionListActivity reads the same static width and list, which are only valid once
 * this activity has been created and its fetch has returned.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import eci.com.neologicx.eci.models.EciStateModel;
import eci.com.neologicx.eci.models.WhatNewDetail;
import eci.com.neologicx.eci.models.WhatNewImageDetail;
import eci.com.neologicx.eci.models.WhatNewRequestModel;
import eci.com.neologicx.eci.models.WhatsNewResponse;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.Constants;
import eci.com.neologicx.eci.utils.CustomProgressDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends Activity implements View.OnClickListener {
    /**
     * Pixel sizes from the display metrics, set in onCreate. As static ints they stay 0 until this
     * activity has run once, and ElectionListActivity sizes its drawer from deviceWidth.
     */
    public static int deviceHeight, deviceWidth;
    /**
     * Order matters: item at position p has id p + 1, which is what the language click handler
     * relies on.
     */
    ArrayList<LanguageModel> languageModelArrayList = new ArrayList<>();
    /**
     * Holds whichever dialog was opened last; both dialog builders overwrite it, and the language
     * click handler dismisses through it.
     */
    Dialog dialog;
    /**
     * Starts at 1, the id of the first language entry; the picker sets it to position + 1.
     */
    public static int selectedLangId = 1;
    /**
     * Shared, static news list. getNewNews replaces its contents in place, and both drawer
     * builders iterate it each time they open.
     */
    public static ArrayList<WhatNewDetail> whatNewDetailArrayList = new ArrayList<>();
    public static ArrayList<EciStateModel> stateList = new ArrayList<>();
    /**
     * Library singleton; it must be initialised in onCreate before the pager adapter calls
     * loadImage.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Read before any dialog is built, since both dialogs size their windows from deviceWidth.
        deviceHeight = this.getResources().getDisplayMetrics().heightPixels;
        deviceWidth = this.getResources().getDisplayMetrics().widthPixels;
        // Initialises the singleton with default settings, so later loadImage calls in this
        // activity can run.
        imageLoader.init(ImageLoaderConfiguration.createDefault(DashboardActivity.this));
        // One placeholder drawable for loading, empty URI and failure; images are downsampled by
        // powers of two, cached in memory and on disk, and rotated per EXIF data.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.empty_photo)
                .showImageForEmptyUri(R.drawable.empty_photo)
                .showImageOnFail(R.drawable.empty_photo)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // English gets id 1 and Hindi id 2, matching position + 1 in the picker.
        languageModelArrayList.add(new LanguageModel(1, "English"));
        languageModelArrayList.add(new LanguageModel(2, "Hindi"));
        // Every clickable view below registers this activity as its listener, so all clicks arrive
        // in onClick and are told apart by view id.
        LinearLayout voterLayout = (LinearLayout) findViewById(R.id.voter_layout);
        voterLayout.setOnClickListener(this);
        LinearLayout elector_layout = (LinearLayout) findViewById(R.id.elector_layout);
        elector_layout.setOnClickListener(this);
        LinearLayout official_layout = (LinearLayout) findViewById(R.id.official_layout);
        official_layout.setOnClickListener(this);
        LinearLayout poltical_party_layout = (LinearLayout) findViewById(R.id.poltical_party_layout);
        poltical_party_layout.setOnClickListener(this);
        LinearLayout media_layout = (LinearLayout) findViewById(R.id.media_layout);
        media_layout.setOnClickListener(this);
        LinearLayout candidate_layout = (LinearLayout) findViewById(R.id.candidate_layout);
        candidate_layout.setOnClickListener(this);
        LinearLayout bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottom_layout.setOnClickListener(this);
        TextView sveep = (TextView) findViewById(R.id.sveep);
        sveep.setOnClickListener(this);
        TextView language_text_view = (TextView) findViewById(R.id.language_text_view);
        language_text_view.setOnClickListener(this);
        // Runs on every creation, including the fresh instance started after a language change.
        getNewNews(this);
    }

    /**
     * Shows a non-cancellable progress dialog. Both onResponse and onFailure dismiss it, so it
     * never stays up after the call ends. VoterDashboardActivity, which has its own launcher entry,
     * loads the shared list through it too.
     */
    static void getNewNews(Activity activity) {
        // Transparent window background so only the custom progress content shows; not
        // cancellable, so it blocks input until a callback dismisses it.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(activity);
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final RestClient.GitApiInterface service = RestClient.getClient();
        // The request carries the app id, the access key and a literal 0.
        Call<WhatsNewResponse> call = service.getWhatNew(new WhatNewRequestModel(Constants.APP_ID, Constants.ACCESS_KEY, 0));
        call.enqueue(new Callback<WhatsNewResponse>() {
            @Override
            public void onResponse(Call<WhatsNewResponse> call, Response<WhatsNewResponse> response) {
                System.out.println("response is" + response.body());
                progressDialog.dismiss();
                // Retrofit gives a null body for non-2xx replies, so in that case the old list
                // contents are kept.
                if (response.body() != null) {
                    // Clearing before addAll replaces the entries instead of appending to them,
                    // and keeps the same list object that other screens read through the static
                    // field.
                    whatNewDetailArrayList.clear();
                    whatNewDetailArrayList.addAll(response.body().getWhatNewDetailArrayList());
                }
            }

            @Override
            public void onFailure(Call<WhatsNewResponse> call, Throwable t) {
                // On a network or parse failure the list keeps whatever the last successful fetch
                // put in it.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Routes clicks by view id. Each role tile starts its own screen with a categoryId extra:
     * elector 1, party 2, candidate 3, official 4, media 5. The voter tile sends no extra, and the
     * sveep text opens BaseActivity with a fragmentType extra. Intents are built with the
     * application context.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.candidate_layout:
                Intent intent6 = new Intent(getApplicationContext(), NewCandidateActivity.class);
                intent6.putExtra("categoryId", 3);
                startActivity(intent6);
                break;
            case R.id.media_layout:
                Intent intent4 = new Intent(getApplicationContext(), NewMediaActivity.class);
                intent4.putExtra("categoryId", 5);
                startActivity(intent4);
                break;
            case R.id.poltical_party_layout:
                Intent intent3 = new Intent(getApplicationContext(), NewPolticalPartyActivity.class);
                intent3.putExtra("categoryId", 2);
                startActivity(intent3);
                break;
            case R.id.official_layout:
                Intent intent2 = new Intent(getApplicationContext(), NewElectionOfficalActivity.class);
                intent2.putExtra("categoryId", 4);
                startActivity(intent2);
                break;
            case R.id.elector_layout:
                Intent intent1 = new Intent(getApplicationContext(), NewElectorActivity.class);
                intent1.putExtra("categoryId", 1);
                startActivity(intent1);
                break;
            case R.id.voter_layout:
                Intent intent = new Intent(getApplicationContext(), NewCitizenActivity.class);
                startActivity(intent);
                break;
            case R.id.bottom_layout:
                bottomDialog();
                break;
            case R.id.sveep:
                Intent intent7 = new Intent(getApplicationContext(), BaseActivity.class);
                intent7.putExtra("fragmentType", Constants.SVEEP);
                startActivity(intent7);
                break;
            case R.id.language_text_view:
                chooseLanguageDialog();
                break;
        }
    }

    /**
     * Bottom drawer with a square window of deviceWidth by deviceWidth; for example, a
     * 1080-pixel-wide screen gives a 1080 by 1080 window. It can be closed with back or by
     * touching outside.
     */
    void bottomDialog() {
        dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_drawer_layout);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(deviceWidth, deviceWidth * 1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        ViewPager viewPager = (ViewPager) dialog
                .findViewById(R.id.view_pager);
        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<>();
        // Takes images only from the first entry whose app category id is 1; the break ignores any
        // later match. If no entry matches, the pager gets an empty list and shows zero pages.
        for (WhatNewDetail whatNewDetail : whatNewDetailArrayList) {
            if (whatNewDetail.getAppCategoryId() == 1) {
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(whatNewImageDetailArrayList);
        viewPager.setAdapter(adapter);
        CirclePageIndicator circleIndicator = (CirclePageIndicator) dialog.findViewById(R.id.indicator);
        // Indicator dot radius in pixels; setViewPager makes the dots follow page changes.
        circleIndicator.setRadius(15f);
        circleIndicator.setViewPager(viewPager);
        dialog.show();
    }

    /**
     * Language picker at 80% of the screen width, cast down to int: a 1080-pixel-wide screen gives
     * (int)(864.0) = 864, with height wrapping the list.
     */
    void chooseLanguageDialog() {
        dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.choose_lang_dialog_layout);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout((int) (deviceWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        ListView filterListView = (ListView) dialog.findViewById(R.id.filterListView);
        LanguageAdapter adapter = new LanguageAdapter(getApplicationContext(), languageModelArrayList);
        filterListView.setAdapter(adapter);
        filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to id 1 (English) and position 1 to id 2 (Hindi).
                selectedLangId = position + 1;
                // Passes the language name, not its id, to the locale change.
                Utils.changeLocale(DashboardActivity.this, languageModelArrayList.get(position).getLangName());
                // Starts a new DashboardActivity so its views are inflated again under the new
                // locale; this instance is not finished here.
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(intent);
                // Dismisses through the shared field, which still refers to this picker unless
                // another dialog was opened in between.
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * Pager adapter that creates one ImageView per image detail. It keeps a reference to the given
     * list rather than copying it.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<WhatNewImageDetail> pagerList;

        public ImagePagerAdapter(ArrayList<WhatNewImageDetail> pagerItemList) {
            pagerList = pagerItemList;
        }

        /**
         * Removes the exact ImageView returned by instantiateItem for that page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }

        @Override
        public int getCount() {
            // Zero when no matching news entry was found, which leaves the pager empty.
            return pagerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is built for every instantiated page; views are not reused.
            final ImageView imageView = new ImageView(DashboardActivity.this);
            imageView.setPadding(10, 10, 10, 10);
            // Requests a square bitmap as wide as the screen, matching the drawer's square window.
            ImageSize targetSize = new ImageSize(deviceWidth, deviceWidth);
            // Surrounding whitespace is trimmed, then every '~' in the path is replaced with a
            // fixed scheme-and-host prefix before loading.
            String url = pagerList.get(position).getImageUrl().trim();
            url = url.replace("~", "http://images.example");
            // The bitmap is requested at deviceWidth x deviceWidth. No view is passed to the
            // loader, so the placeholder is set here while loading and on failure.
            imageLoader.loadImage(url, targetSize, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    imageView.setImageResource(R.drawable.empty_photo);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    imageView.setImageResource(R.drawable.empty_photo);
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
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page matches only when the view is the same object instantiateItem returned.
            return view == ((ImageView) object);
        }

    }
}
