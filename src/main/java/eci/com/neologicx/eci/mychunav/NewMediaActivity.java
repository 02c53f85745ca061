/*
 * Shows a list of entries, each with a description that can be expanded or collapsed behind a
 * More/Less label and a button that opens another screen. onCreate wires every listener. Button
 * taps go to the shared onClick. A tap on the bottom layout calls bottomDialog, which builds a
 * bottom-anchored dialog with an image pager. ImagePagerAdapter creates one ImageView per page and
 * fills it asynchronously through Universal Image Loader. The activity keeps no fields of its own.
 * The dialog reads the static width and detail list from DashboardActivity each time it opens.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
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
 * Acts as the click listener for all eight download buttons, so one switch on the view id decides
 * where each button leads.
 */
public class NewMediaActivity extends AppCompatActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_new_media);

        // The views are final so the anonymous listeners can capture them. Only entries 1, 5, 6, 7
        // and 8 get a More/Less toggle here; buttons 2 to 4 have no description wiring in this
        // method.
        final Button downloadAndOpenBtn4 = (Button) findViewById(R.id.download_open_button_4);
        final Button downloadAndOpenBtn3 = (Button) findViewById(R.id.download_open_button_3);
        final Button downloadAndOpenBtn2 = (Button) findViewById(R.id.download_open_button_2);
        final Button downloadAndOpenBtn1 = (Button) findViewById(R.id.download_open_button_1);
        final Button downloadAndOpenBtn5 = (Button) findViewById(R.id.download_open_button_5);
        final Button downloadAndOpenBtn6 = (Button) findViewById(R.id.download_open_button_6);
        final Button downloadAndOpenBtn7 = (Button) findViewById(R.id.download_open_button_7);
        final Button downloadAndOpenBtn8 = (Button) findViewById(R.id.download_open_button_8);

        final TextView descriptionTextView1 = (TextView)findViewById(R.id.description_text_view_1);
        final TextView descriptionTextView5 = (TextView)findViewById(R.id.description_text_view_5);
        final TextView descriptionTextView6 = (TextView)findViewById(R.id.description_text_view_6);
        final TextView descriptionTextView7 = (TextView)findViewById(R.id.description_text_view_7);
        final TextView descriptionTextView8 = (TextView)findViewById(R.id.description_text_view_8);
        final TextView moreTextView1 = (TextView)findViewById(R.id.more_text_view_1);
        final TextView moreTextView5 = (TextView)findViewById(R.id.more_text_view_5);
        final TextView moreTextView6 = (TextView)findViewById(R.id.more_text_view_6);
        final TextView moreTextView7 = (TextView)findViewById(R.id.more_text_view_7);
        final TextView moreTextView8 = (TextView)findViewById(R.id.more_text_view_8);

        LinearLayout bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);
        // Each tap builds a new dialog through bottomDialog; no earlier instance is reused.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog();
            }
        });

        // The toggle state is read from the label text, not from a field. After trimming, "more"
        // is matched ignoring case, so "More" expands the description to 20 lines and relabels it
        // "Less". Any other label collapses it back to 2 lines and restores "More".
        moreTextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreTextView1.getText().toString().trim().equalsIgnoreCase("more")){
                    descriptionTextView1.setMaxLines(20);
                    // Asks for a redraw so the changed line limit shows at once.
                    descriptionTextView1.invalidate();
                    moreTextView1.setText("Less");
                }
                else{
                    descriptionTextView1.setMaxLines(2);
                    descriptionTextView1.invalidate();
                    moreTextView1.setText("More");
                }
            }
        });

        // Same label-driven expand and collapse as entry 1, applied to entry 5.
        moreTextView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreTextView5.getText().toString().trim().equalsIgnoreCase("more")){
                    descriptionTextView5.setMaxLines(20);
                    descriptionTextView5.invalidate();
                    moreTextView5.setText("Less");
                }
                else{
                    descriptionTextView5.setMaxLines(2);
                    descriptionTextView5.invalidate();
                    moreTextView5.setText("More");
                }
            }
        });

        // Same toggle for entry 6.
        moreTextView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreTextView6.getText().toString().trim().equalsIgnoreCase("more")){
                    descriptionTextView6.setMaxLines(20);
                    descriptionTextView6.invalidate();
                    moreTextView6.setText("Less");
                }
                else{
                    descriptionTextView6.setMaxLines(2);
                    descriptionTextView6.invalidate();
                    moreTextView6.setText("More");
                }
            }
        });

        // Same toggle for entry 7.
        moreTextView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreTextView7.getText().toString().trim().equalsIgnoreCase("more")){
                    descriptionTextView7.setMaxLines(20);
                    descriptionTextView7.invalidate();
                    moreTextView7.setText("Less");
                }
                else{
                    descriptionTextView7.setMaxLines(2);
                    descriptionTextView7.invalidate();
                    moreTextView7.setText("More");
                }
            }
        });

        // Same toggle for entry 8.
        moreTextView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreTextView8.getText().toString().trim().equalsIgnoreCase("more")){
                    descriptionTextView8.setMaxLines(20);
                    descriptionTextView8.invalidate();
                    moreTextView8.setText("Less");
                }
                else{
                    descriptionTextView8.setMaxLines(2);
                    descriptionTextView8.invalidate();
                    moreTextView8.setText("More");
                }
            }
        });

        // Posting defers the check until the view has been laid out, because getLineCount reports
        // 0 before a layout exists. A description of 3 lines shows the More label, while one of 2
        // lines hides it with GONE, taking no space.
        descriptionTextView1.post(new Runnable() {
            @Override
            public void run() {
                if(descriptionTextView1.getLineCount() > 2)
                    moreTextView1.setVisibility(View.VISIBLE);
                else
                    moreTextView1.setVisibility(View.GONE);
            }
        });

        // Same deferred line-count check for entry 5.
        descriptionTextView5.post(new Runnable() {
            @Override
            public void run() {
                if(descriptionTextView5.getLineCount() > 2)
                    moreTextView5.setVisibility(View.VISIBLE);
                else
                    moreTextView5.setVisibility(View.GONE);
            }
        });

        descriptionTextView6.post(new Runnable() {
            @Override
            public void run() {
                if(descriptionTextView6.getLineCount() > 2)
                    moreTextView6.setVisibility(View.VISIBLE);
                else
                    moreTextView6.setVisibility(View.GONE);
            }
        });

        descriptionTextView7.post(new Runnable() {
            @Override
            public void run() {
                if(descriptionTextView7.getLineCount() > 2)
                    moreTextView7.setVisibility(View.VISIBLE);
                else
                    moreTextView7.setVisibility(View.GONE);
            }
        });

        descriptionTextView8.post(new Runnable() {
            @Override
            public void run() {
                if(descriptionTextView8.getLineCount() > 2)
                    moreTextView8.setVisibility(View.VISIBLE);
                else
                    moreTextView8.setVisibility(View.GONE);
            }
        });

        // All eight buttons route to onClick below; registration order does not matter.
        downloadAndOpenBtn4.setOnClickListener(this);
        downloadAndOpenBtn3.setOnClickListener(this);
        downloadAndOpenBtn1.setOnClickListener(this);
        downloadAndOpenBtn2.setOnClickListener(this);
        downloadAndOpenBtn5.setOnClickListener(this);
        downloadAndOpenBtn6.setOnClickListener(this);
        downloadAndOpenBtn7.setOnClickListener(this);
        downloadAndOpenBtn8.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped button; an id not listed here does nothing.
        switch (v.getId()){
            // Button 1 opens BaseActivity with type "press" and the web-view fragment constant,
            // which BaseActivity reads from the extras.
            case R.id.download_open_button_1:
                Intent intent2 = new Intent(NewMediaActivity.this,BaseActivity.class);
                intent2.putExtra("type","press");
                intent2.putExtra("fragmentType", Constants.WEB_VIEW_FRAGMENT);
                startActivity(intent2);
                break;
            // Buttons 2, 3, 4 and 7 fall through to one case and open the same voter-turnout
            // fragment with no other extra.
            case R.id.download_open_button_2:
            case R.id.download_open_button_3:
            case R.id.download_open_button_4:
            case R.id.download_open_button_7:
                Intent intent = new Intent(NewMediaActivity.this,BaseActivity.class);
                intent.putExtra("fragmentType", Constants.VOTER_TURNOUT_FRAGMENT);
                startActivity(intent);
                break;
            case R.id.download_open_button_8:
                Intent intent3 = new Intent(NewMediaActivity.this,TrendResultActivity.class);
                startActivity(intent3);
                break;
            // Buttons 5 and 6 open the same activity; only button 6 adds the "affidavit" flag,
            // which lets the receiver tell the two apart.
            case R.id.download_open_button_5:
                Intent intent4= new Intent(NewMediaActivity.this,CurrentElectionDataActivity.class);
                startActivity(intent4);
                break;
            case R.id.download_open_button_6:
                Intent intent5= new Intent(NewMediaActivity.this,CurrentElectionDataActivity.class);
                intent5.putExtra("affidavit",true);
                startActivity(intent5);
                break;
        }

    }

    /**
     * Builds and shows a fresh image dialog on each call.
     */
    void bottomDialog(){
        final Dialog builder = new Dialog(NewMediaActivity.this, R.style.DialogSlideAnim);
        // requestWindowFeature has to run before setContentView; Android throws if a feature is
        // requested after content is added.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(R.layout.bottom_drawer_layout);
        Window window = builder.getWindow();
        // A transparent window background lets the drawer layout's own background show. Bottom
        // gravity and the slide style together make the dialog rise from the screen edge.
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Width and height are both set to the device width, giving a square window; a width of
        // 1080 gives 1080 by 1080 pixels.
        window.setLayout(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth * 1);
        builder.setCanceledOnTouchOutside(true);
        builder.setCancelable(true);

        ViewPager eViewPager = (ViewPager) builder.findViewById(R.id.view_pager);
        // Only the first WhatNewDetail with category id 1 contributes images, and the break stops
        // the scan there. If no entry matches, the list stays empty and the pager shows no pages.
        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<WhatNewImageDetail>();
        for (WhatNewDetail whatNewDetail : DashboardActivity.whatNewDetailArrayList){
            if(whatNewDetail.getAppCategoryId() == 1){
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(whatNewImageDetailArrayList);
        eViewPager.setAdapter(imagePagerAdapter);

        // The dot radius is 15 pixels. setViewPager comes after setAdapter because
        // CirclePageIndicator rejects a pager that has no adapter.
        CirclePageIndicator mIndicator = (CirclePageIndicator)builder.findViewById(R.id.indicator);
        mIndicator.setRadius(15);
        mIndicator.setViewPager(eViewPager);

        // The dialog is shown only after its window, pager and indicator are fully configured.
        builder.show();
    }
    /**
     * Each page is a standalone ImageView, and that view is also the key object returned by
     * instantiateItem. This is why isViewFromObject compares identity and destroyItem removes the
     * object after a cast.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<WhatNewImageDetail> pagerList;
        /**
         * ImageLoader is a process-wide singleton, so its configuration and caches are shared
         * beyond this adapter.
         */
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options;

        public ImagePagerAdapter(ArrayList<WhatNewImageDetail> pagerItemList) {
            pagerList = pagerItemList;
            imageLoader.init(ImageLoaderConfiguration.createDefault(NewMediaActivity.this));
            // The same placeholder drawable covers loading, an empty URI and a failed load.
            // Power-of-two subsampling keeps decoded bitmaps small. Memory and disk caching let a
            // reopened dialog reuse images without fetching them again, and EXIF data is honoured
            // so rotated photos display upright.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.empty_photo)
                    .showImageForEmptyUri(R.drawable.empty_photo)
                    .showImageOnFail(R.drawable.empty_photo)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true).build();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }



        @Override
        public int getCount() {
            // The page count is the list size, so an empty list yields zero pages.
            return pagerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((ImageView) object);
        }

        /**
         * The bitmap arrives asynchronously and is set in onLoadingComplete. No view is passed to
         * the loader, so the placeholder is set here while loading and on failure.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is created for every page and never recycled. It has 10 pixels of
            // padding on each side.
            final ImageView imageView = new ImageView(NewMediaActivity.this);
            imageView.setPadding(10, 10, 10, 10);
            // The square target matches the dialog size so the loader can decode at reduced
            // resolution instead of full size.
            ImageSize targetSize = new ImageSize(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth);
            // Image URLs are server-relative, starting with "~"
            String url = pagerList.get(position).getImageUrl().trim().replace("~","http://media-portal.example");
            // The listener captures the final imageView and writes the result into it, since the
            // loader itself holds no view.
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
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    imageView.setImageBitmap(loadedImage);
                }

                // A cancelled load leaves the placeholder set in onLoadingStarted in place.
                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

            ((ViewPager) container).addView(imageView, 0);
            // Insertion at index 0 keeps the pager's child order independent of page position; the
            // pager uses the returned object, not the child index, to find the page.
            return imageView;
        }

    }
}
