/*
 * Hosts one fragment in content_frame, picked by the "fragmentType" intent extra and given
 * whichever extras it needs. Tapping the bottom bar opens a dialog that slides up from the bottom.
 * The dialog pages through the images of the first "what's new" entry with category id 1, read
 * from DashboardActivity.whatNewDetailArrayList. ImagePagerAdapter loads each image and sizes it
 * from DashboardActivity.deviceWidth. Both the dialog's content and its size come from static
 * state on DashboardActivity, so that state must be filled before the bar is tapped.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.viewpagerindicator.CirclePageIndicator;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.fragment.CandidateListFragment;
import eci.com.neologicx.eci.fragment.ComingSoonFragment;
import eci.com.neologicx.eci.fragment.RejectedCandidateFragment;
import eci.com.neologicx.eci.fragment.ScheduleFragment;
import eci.com.neologicx.eci.fragment.SearchElectrolOfficerFragment;
import eci.com.neologicx.eci.fragment.SearchPollingStationFragment;
import eci.com.neologicx.eci.fragment.StarCampaignerFragment;
import eci.com.neologicx.eci.fragment.SveepFragment;
import eci.com.neologicx.eci.fragment.VoterSlipFragment;
import eci.com.neologicx.eci.fragment.VoterTrunoutFragment;
import eci.com.neologicx.eci.fragment.WebViewFragment;
import eci.com.neologicx.eci.models.WhatNewDetail;
import eci.com.neologicx.eci.models.WhatNewImageDetail;
import eci.com.neologicx.eci.utils.Constants;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity   {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Any tap on the bottom bar opens a new dialog each time.
        LinearLayout bottom_layout=(LinearLayout)findViewById(R.id.bottom_layout);
        bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A missing extra reads as 0. A value matching no case leaves content_frame empty, because
        // no transaction is committed.
        switch (getIntent().getIntExtra("fragmentType", 0))
        {
            case Constants.SEARCH_ELECTROL_OFFICER:
                SearchElectrolOfficerFragment searchElectrolOfficerFragment = new SearchElectrolOfficerFragment();
                fragmentTransaction.replace(R.id.content_frame, searchElectrolOfficerFragment);
                fragmentTransaction.commit();
                break;
            case Constants.SEARCH_POLLING_STATION:
                SearchPollingStationFragment searchPollingStationFragment=new SearchPollingStationFragment();
                fragmentTransaction.replace(R.id.content_frame, searchPollingStationFragment);
                fragmentTransaction.commit();
                break;
            case Constants.CANDIDATE_LIST_FRAGMENT:
                CandidateListFragment candidateListFragment=new CandidateListFragment();
                fragmentTransaction.replace(R.id.content_frame, candidateListFragment);
                fragmentTransaction.commit();
                break;
            // Passes the caller's "type" extra through unchanged; it is null when the intent has
            // none.
            case Constants.VOTER_SLIP_FRAGMENT:
                VoterSlipFragment voterSlipFragment=new VoterSlipFragment();
                Bundle bundle=new Bundle();
                bundle.putString("type",getIntent().getStringExtra("type"));
                voterSlipFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.content_frame, voterSlipFragment);
                fragmentTransaction.commit();
                break;
            case Constants.WEB_VIEW_FRAGMENT:
                WebViewFragment webViewFragment=new WebViewFragment();
                Bundle bundle1=new Bundle();
                bundle1.putString("type",getIntent().getStringExtra("type"));
                webViewFragment.setArguments(bundle1);
                fragmentTransaction.replace(R.id.content_frame, webViewFragment);
                fragmentTransaction.commit();
                break;
            case Constants.COMING_SOON:
                // The coming-soon screen hides the bottom bar, so it cannot open the dialog.
                bottom_layout.setVisibility(View.GONE);
                ComingSoonFragment comingSoonFragment=new ComingSoonFragment();
                fragmentTransaction.replace(R.id.content_frame, comingSoonFragment);
                fragmentTransaction.commit();
                break;
            case Constants.STAR_CAMPAIGNER:
                StarCampaignerFragment starCampaignerFragment=new StarCampaignerFragment();
                fragmentTransaction.replace(R.id.content_frame, starCampaignerFragment);
                fragmentTransaction.commit();
                break;
            case Constants.SVEEP:
                SveepFragment sveepFragment=new SveepFragment();
                fragmentTransaction.replace(R.id.content_frame, sveepFragment);
                fragmentTransaction.commit();
                break;
            // Forwards stateCode, which is null if absent, and acNumber, which defaults to 0, from
            // the intent.
            case Constants.REJECTED_CANDIDATE_FRAGMENT:
                RejectedCandidateFragment rejectedCandidateFragment=new RejectedCandidateFragment();
                Bundle bundle2=new Bundle();
                bundle2.putString("stateCode",getIntent().getStringExtra("stateCode"));
                bundle2.putInt("acNumber",getIntent().getIntExtra("acNumber",0));
                rejectedCandidateFragment.setArguments(bundle2);
                fragmentTransaction.replace(R.id.content_frame, rejectedCandidateFragment);
                fragmentTransaction.commit();
                break;
            case Constants.VOTER_TURNOUT_FRAGMENT:
                VoterTrunoutFragment voterTrunoutFragment=new VoterTrunoutFragment();
                fragmentTransaction.replace(R.id.content_frame, voterTrunoutFragment);
                fragmentTransaction.commit();
                break;
            case Constants.SCHEDULE_FRAGMENT:
                ScheduleFragment scheduleFragment=new ScheduleFragment();
                fragmentTransaction.replace(R.id.content_frame, scheduleFragment);
                fragmentTransaction.commit();
                break;
        }
    }



    /**
     * Builds the dialog fresh on every call: untitled, transparent, at the bottom of the screen,
     * and closed by back or by a tap outside it.
     */
    void bottomDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_drawer_layout);
        Window window = dialog.getWindow();
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    window.setGravity(Gravity.BOTTOM);
    // Both width and height are deviceWidth, which makes a square panel as wide as the screen.
    window.setLayout(DashboardActivity.deviceWidth,  DashboardActivity.deviceWidth * 1);

    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    final ViewPager viewPager=(ViewPager) dialog.findViewById(R.id.view_pager);
    ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList=new ArrayList<>();

    // Only the images of the first category are shown
    for (WhatNewDetail whatNewDetail:DashboardActivity.whatNewDetailArrayList)
    {
        // The break stops at the first entry with id 1, so later entries with that id are ignored.
        // With no such entry, the pager has no pages.
        if (whatNewDetail.getAppCategoryId()==1)
        {
            whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
            break;
        }
    }
    ImagePagerAdapter adapter=new ImagePagerAdapter(whatNewImageDetailArrayList);
    viewPager.setAdapter(adapter);
    CirclePageIndicator circleIndicator=(CirclePageIndicator)dialog.findViewById(R.id.indicator);
    // Sets the dot radius to 15 before the indicator is bound to the pager.
    circleIndicator.setRadius(15f);
    circleIndicator.setViewPager(viewPager);
    dialog.show();

}

    /**
     * Makes one ImageView per page when the pager asks for it and removes it when the pager drops
     * it. That same ImageView is the page's key object, and isViewFromObject matches it by
     * identity.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<WhatNewImageDetail> pagerList;
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options;

        public ImagePagerAdapter(ArrayList<WhatNewImageDetail> pagerItemList)
        {
            this.pagerList = pagerItemList;
            imageLoader.init(ImageLoaderConfiguration.createDefault(BaseActivity.this));

            // These options apply to loadImage: power-of-two downsampling, caching in memory and
            // on disk, and EXIF orientation.
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo)
                    .showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true).build();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }

        @Override
        public int getCount() {
            return pagerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(BaseActivity.this);
            imageView.setPadding(10,10,10,10);
            // Decodes each image for a square target as wide as the device.
            ImageSize targetSize = new ImageSize(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth);
            String url=pagerList.get(position).getImageUrl().trim();
            url=url.replace("~","http://media.example");
            // loadImage is given no view, so the bitmap is set by hand in onLoadingComplete. If
            // loading fails or is cancelled, the page stays blank.
            imageLoader.loadImage(url, targetSize, options, new ImageLoadingListener() {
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
            // The view returned here is the object later passed to destroyItem and
            // isViewFromObject.
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((ImageView) object);
        }
    }
}
