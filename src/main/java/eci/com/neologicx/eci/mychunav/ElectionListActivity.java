/*
 * Lists the assembly (AC) or parliamentary (PC) constituencies of one state and election, both
 * passed in as string intent extras. The list is fetched asynchronously, sorted, and shown in one
 * ListView. A failed fetch offers a retry that repeats the same request. getAcDetail and
 * getPcDetail open PastElectionCandidateListActivity for a chosen number, forwarding this screen's
 * extras. The bottom drawer repeats the dashboard's news pager but reads DashboardActivity's
 * static width and news list.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.viewpagerindicator.CirclePageIndicator;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.adapter.AcAdapter;
import eci.com.neologicx.eci.adapter.PcAdapter;
import eci.com.neologicx.eci.models.AcListResponseModel;
import eci.com.neologicx.eci.models.PcListResponseModel;
import eci.com.neologicx.eci.models.WhatNewDetail;
import eci.com.neologicx.eci.models.WhatNewImageDetail;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.CustomProgressDialog;
import eci.com.neologicx.eci.utils.DialogUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ElectionListActivity extends AppCompatActivity {
    /**
     * Backing lists for the two modes; only the one matching contType is filled.
     */
    ArrayList<PcListResponseModel> pcListResponseModelArrayList = new ArrayList<>();
    ArrayList<AcListResponseModel> acListResponseModelArrayList = new ArrayList<>();
    /**
     * Kept so the AC adapter can be attached before data arrives; the PC path looks the view up
     * again when its data comes back.
     */
    ListView ac_pc_list_view;
    PcAdapter pcAdapter;
    AcAdapter acAdpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_election_list);
        // All three extras are read as strings. contType must be present, because equalsIgnoreCase
        // is called on it directly and a null value would throw.
        String electionId = getIntent().getStringExtra("electionId");
        String stateCode = getIntent().getStringExtra("stateId");
        String contType = getIntent().getStringExtra("contType");
        ac_pc_list_view = (ListView) findViewById(R.id.ac_pc_list_view);
        // "AC" in any letter case takes the AC path, which attaches an adapter over the
        // still-empty list before fetching. Any other value takes the PC path, whose adapter is
        // only built after a successful response.
        if (contType.equalsIgnoreCase("AC")) {
            acAdpater = new AcAdapter(ElectionListActivity.this, acListResponseModelArrayList);
            ac_pc_list_view.setAdapter(acAdpater);
            getAcList(stateCode, electionId);
        } else {
            getPcList(stateCode, electionId);
        }
        LinearLayout bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog();
            }
        });
    }

    private void getAcList(String stateCode, String electionId) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(ElectionListActivity.this);
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Both fetches use the client returned by getEciClientTest, with state code first and
        // election id second.
        final RestClient.GitApiInterface service = RestClient.getEciClientTest();
        Call<ArrayList<AcListResponseModel>> call = service.getAcList(stateCode, electionId);
        call.enqueue(new Callback<ArrayList<AcListResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AcListResponseModel>> call, Response<ArrayList<AcListResponseModel>> response) {
                System.out.println("response ac is" + response.body());
                progressDialog.dismiss();
                // A null body, which Retrofit gives for non-2xx replies, leaves the list and
                // screen unchanged.
                if (response.body() != null) {
                    acListResponseModelArrayList.clear();
                    acListResponseModelArrayList.addAll(response.body());
                    // Sorting runs before notifying, and acAdpater already holds this same list
                    // object, so the redraw shows the new contents in the new order.
                    eci.com.neologicx.eci.utils.Utils.getSortedAssemblyList(acListResponseModelArrayList);
                    acAdpater.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<AcListResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
                // After dismissing the spinner, the failure dialog gets a retry action that calls
                // getAcList again with the same arguments. That call shows a new spinner and can
                // fail and offer retry again.
                DialogUtils.showFailure(ElectionListActivity.this, t, new Runnable() {
                    @Override
                    public void run() {
                        getAcList(stateCode, electionId);
                    }
                });
            }
        });
    }

    private void getPcList(String stateCode, String electionId) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(ElectionListActivity.this);
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final RestClient.GitApiInterface service = RestClient.getEciClientTest();
        Call<ArrayList<PcListResponseModel>> call = service.getPcList(stateCode, electionId);
        call.enqueue(new Callback<ArrayList<PcListResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<PcListResponseModel>> call, Response<ArrayList<PcListResponseModel>> response) {
                System.out.println("response is" + response.body());
                progressDialog.dismiss();
                if (response.body() != null) {
                    pcListResponseModelArrayList.clear();
                    pcListResponseModelArrayList.addAll(response.body());
                    eci.com.neologicx.eci.utils.Utils.getSortedPcList(pcListResponseModelArrayList);
                    // Finds the same list view the field already holds, then attaches a fresh
                    // PcAdapter on each successful response, replacing any earlier one.
                    ListView ac_pc_list_view = (ListView) findViewById(R.id.ac_pc_list_view);
                    pcAdapter = new PcAdapter(ElectionListActivity.this, pcListResponseModelArrayList);
                    ac_pc_list_view.setAdapter(pcAdapter);
                    pcAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PcListResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
                // Same retry pattern as the AC path; each retry repeats the PC request with the
                // original state code and election id.
                DialogUtils.showFailure(ElectionListActivity.this, t, new Runnable() {
                    @Override
                    public void run() {
                        getPcList(stateCode, electionId);
                    }
                });
            }
        });
    }

    /**
     * The PC number goes under the same "acNumber" key that getAcDetail uses; the forwarded
     * contType is the only extra that differs between the two cases.
     */
    public void getPcDetail(String pcNumber) {
        Intent intent = new Intent(ElectionListActivity.this, PastElectionCandidateListActivity.class);
        intent.putExtra("acNumber", pcNumber);
        intent.putExtra("electionId", getIntent().getStringExtra("electionId"));
        intent.putExtra("stateId", getIntent().getStringExtra("stateId"));
        intent.putExtra("contType", getIntent().getStringExtra("contType"));
        startActivity(intent);
    }

    /**
     * Forwards the election id, state id and contType from this screen's own intent unchanged, so
     * the next screen queries the same election and state.
     */
    public void getAcDetail(String acNumber) {
        Intent intent = new Intent(ElectionListActivity.this, PastElectionCandidateListActivity.class);
        intent.putExtra("acNumber", acNumber);
        intent.putExtra("electionId", getIntent().getStringExtra("electionId"));
        intent.putExtra("stateId", getIntent().getStringExtra("stateId"));
        intent.putExtra("contType", getIntent().getStringExtra("contType"));
        startActivity(intent);
    }

    /**
     * Builds the same square bottom drawer as the dashboard, from DashboardActivity's static
     * deviceWidth, which stays 0 if the dashboard has not been created in this process.
     */
    void bottomDialog() {
        Dialog dialog = new Dialog(ElectionListActivity.this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_drawer_layout);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth * 1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        ViewPager viewPager = (ViewPager) dialog
                .findViewById(R.id.view_pager);
        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<>();
        // Reads the static list filled by DashboardActivity.getNewNews and takes images from the
        // first entry with app category id 1 only; with no match, the pager has zero pages.
        for (WhatNewDetail whatNewDetail : DashboardActivity.whatNewDetailArrayList) {
            if (whatNewDetail.getAppCategoryId() == 1) {
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(whatNewImageDetailArrayList);
        viewPager.setAdapter(adapter);
        CirclePageIndicator circleIndicator = (CirclePageIndicator) dialog.findViewById(R.id.indicator);
        circleIndicator.setRadius(15f);
        circleIndicator.setViewPager(viewPager);
        dialog.show();
    }


    /**
     * Unlike the dashboard's adapter, this one holds its own reference to the loader singleton and
     * builds its own display options.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options;
        private ArrayList<WhatNewImageDetail> pagerList;

        public ImagePagerAdapter(ArrayList<WhatNewImageDetail> pagerItemList) {
            pagerList = pagerItemList;
            // Initialises the loader with this activity's context before any page is loaded.
            imageLoader.init(ImageLoaderConfiguration.createDefault(ElectionListActivity.this));
            // Same placeholder, downsampling, caching and EXIF settings as the dashboard's
            // options.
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
            final ImageView imageView = new ImageView(ElectionListActivity.this);
            imageView.setPadding(10, 10, 10, 10);
            // Square target as wide as the screen, taken from the dashboard's static width.
            ImageSize targetSize = new ImageSize(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth);
            // Trims the path and replaces every '~' with the same fixed prefix the dashboard uses.
            String url = pagerList.get(position).getImageUrl().trim();
            url = url.replace("~", "http://images.example");
            // No view is passed to the loader and only the completion callback acts, so each page
            // stays blank until its bitmap arrives and stays blank if loading fails.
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
            // Returns the view as the page key, matched by identity in isViewFromObject.
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page matches only when the view is the same object instantiateItem returned.
            return view == ((ImageView) object);
        }

    }
}
