/*
 * Lets the user pick a state and an assembly ("AC") or parliamentary ("PC") constituency type,
 * then fetches and lists that state's past elections. It also opens a slide-up dialog that pages
 * through images. State names come from DashboardActivity.stateList, a list shared with the
 * dashboard, and this screen fetches them only when that list is empty. Choosing a state, or
 * switching the radio button once a state is chosen, calls getElectionList, which refills the list
 * in place. getElectionDetail then opens ElectionListActivity for one election, using the stored
 * state position and type.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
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
import eci.com.neologicx.eci.adapter.ElectionItemAdapter;
import eci.com.neologicx.eci.models.EciStateModel;
import eci.com.neologicx.eci.models.ElectionListModel;
import eci.com.neologicx.eci.models.WhatNewDetail;
import eci.com.neologicx.eci.models.WhatNewImageDetail;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.CustomProgressDialog;
import eci.com.neologicx.eci.utils.DialogUtils;
import eci.com.neologicx.eci.utils.InternetRetry;
import eci.com.neologicx.eci.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static eci.com.neologicx.eci.mychunav.DashboardActivity.deviceWidth;
import static eci.com.neologicx.eci.mychunav.DashboardActivity.stateList;

public class PastElectionDataActivity extends AppCompatActivity {

    /**
     * Starts as "AC", so a state chosen before the radio group is touched fetches assembly
     * elections.
     */
    private String contType = "AC";
    /**
     * Index into DashboardActivity.stateList, or -1 while no state has been chosen; the radio
     * handler checks for -1 before fetching.
     */
    private int selectedStatePos = -1;
    /**
     * Backs the adapter, so it is cleared and refilled in place and followed by
     * notifyDataSetChanged; replacing the object would detach it from the adapter.
     */
    ArrayList<ElectionListModel> electionListModels = new ArrayList<>();
    ElectionItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_election_data);

        final TextView state_drop_down=(TextView) findViewById(R.id.state_drop_down);
        RadioGroup assembly_radio_group=(RadioGroup) findViewById(R.id.assembly_radio_group);
        ListView election_list_view=(ListView) findViewById(R.id.election_list_view);
        adapter=new ElectionItemAdapter(this,electionListModels);
        election_list_view.setAdapter(adapter);
        LinearLayout bottom_layout=(LinearLayout)findViewById(R.id.bottom_layout);

        bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog();
            }
        });
        state_drop_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStateDropDown();
            }
        });

        assembly_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each branch stores the new type before anything else, so a later state choice
                // also uses it; it refetches only when a state is already selected.
                switch (radioGroup.getCheckedRadioButtonId()){
                    case R.id.ac_radio_button:
                        contType = "AC";
                        if (selectedStatePos != -1) {
                            getElectionList(stateList.get(selectedStatePos).getStateCode(), contType);
                        }
                        break;
                    case R.id.pc_radio_button:
                        contType = "PC";
                        if(selectedStatePos!=-1){
                            getElectionList(stateList.get(selectedStatePos).getStateCode(),contType);
                        }
                        break;
                }
            }
        });
        // getStateList appends to the shared list, so fetching only when it is empty avoids
        // duplicate states on later visits.
        if (DashboardActivity.stateList.size() == 0) {
            getStateList();
        }
    }

    private void getElectionList(String stateCode, String constiType) {
        // The previous state's or type's elections go at once, so a failed call leaves none of
        // them to be opened under the new choice.
        electionListModels.clear();
        adapter.notifyDataSetChanged();
        // The dialog cannot be cancelled, which keeps the selection from changing mid-request;
        // both callbacks dismiss it.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(PastElectionDataActivity.this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Elections come from getEciClientTest, while getStateList uses getEciClient.
        RestClient.GitApiInterface service = RestClient.getEciClientTest();

        Call<ArrayList<ElectionListModel>> call = service.GetElectionList(stateCode,constiType);
        call.enqueue(new Callback<ArrayList<ElectionListModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ElectionListModel>> call, Response<ArrayList<ElectionListModel>> response) {
                System.out.println("response is dsgfdgefg" + String.valueOf(response.body()));
                // The dialog is dismissed before the body is checked, so it also closes when the
                // body is null.
                progressDialog.dismiss();
                // A null body leaves the list empty and the empty-text state untouched.
                if (response.body() != null) {
                    electionListModels.clear();
                    // A single element whose response message equals "No Data Found", ignoring
                    // case, means the state has no elections. For example, [{responseMessage: "no
                    // data found"}] shows the empty text and adds no row; any other body, even a
                    // one-element list, is listed as is.
                    if (response.body().size() == 1 && response.body().get(0).getResponseMessage().equalsIgnoreCase("No Data Found")) {
                        ((TextView) findViewById(R.id.empty_text_view)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) findViewById(R.id.empty_text_view)).setVisibility(View.GONE);
                        electionListModels.addAll(response.body());
                    }
                    // Runs in both branches, so clearing the old rows also shows in the "No Data
                    // Found" case.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ElectionListModel>> call, Throwable t) {
                System.out.println("in on failure");
                progressDialog.dismiss();
                DialogUtils.showFailure(PastElectionDataActivity.this, t, new Runnable() {
                    @Override
                    public void run() {
                        // The retry repeats the request with the same state code and type captured
                        // by this call, even if the user's selection has changed since.
                        getElectionList(stateCode, constiType);
                    }
                });
            }
        });
    }
    /**
     * Loads all states into the shared list behind a blocking progress dialog. IOException and
     * TimeoutException are treated as connectivity problems and offer a retry; any other failure
     * shows the generic error string.
     */
    private void getStateList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(PastElectionDataActivity.this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RestClient.GitApiInterface service = RestClient.getEciClient();

        Call<ArrayList<EciStateModel>> call = service.getStateList();
        call.enqueue(new Callback<ArrayList<EciStateModel>>() {
            @Override
            public void onResponse(Call<ArrayList<EciStateModel>> call, Response<ArrayList<EciStateModel>> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                if (response.body() != null) {
                    // Appends rather than replaces, which is why onCreate calls this only when the
                    // list is empty.
                    DashboardActivity.stateList.addAll(response.body());
                    // The sorted order left here is the order showStateDropDown offers, so
                    // dropdown positions match stateList indexes.
                    Utils.getSortedSateList(stateList);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EciStateModel>> call, Throwable t) {
                progressDialog.dismiss();
                if (t instanceof IOException || t instanceof TimeoutException) {
                    InternetRetry internetRetry = new InternetRetry(new InternetRetry.InternetDialogCallback() {
                        @Override
                        public void getInternetDialogResponse(Boolean isRetryButtonClicked) {
                            // Only a press of the retry button fetches again; dismissing the
                            // dialog leaves the state list as it is.
                            if (isRetryButtonClicked) {
                                getStateList();
                            }
                        }
                    }, PastElectionDataActivity.this);

                } else {
                    DialogUtils.getConfirmationDialog(PastElectionDataActivity.this, PastElectionDataActivity.this.getResources().getString(R.string.some_error));
                }
            }
        });
    }

    /**
     * Builds the names in stateList order, so the position returned by the dropdown indexes the
     * same entry in stateList. While the state list is still loading or has failed, the dropdown
     * has no names.
     */
    private void showStateDropDown() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < DashboardActivity.stateList.size(); i++) {
            list.add(DashboardActivity.stateList.get(i).getStateName());
        }
        final TextView state_drop_down = (TextView) findViewById(R.id.state_drop_down);
        DialogUtils.getDropDown(this, list, -1, "Select Category", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                // Stored before fetching, so later radio changes and getElectionDetail use this
                // state.
                selectedStatePos = pos;
                System.out.println("selected state:" + stateList.get(selectedStatePos).getStateCode());
                state_drop_down.setText(stateList.get(pos).getStateName());
                getElectionList(stateList.get(selectedStatePos).getStateCode(), contType);
                System.out.println("position is :" + pos);
            }
        });

    }

    /**
     * Passes the election id, the selected state's code and the current type to
     * ElectionListActivity. It expects a state to be chosen: with selectedStatePos at -1,
     * stateList.get throws. The list has rows only after a state is chosen, since each fetch
     * starts from a state choice.
     */
    public void getElectionDetail(String electionId) {
        System.out.println("inside getElection Detail adapter method");
        Intent intent=new Intent(getApplicationContext(),ElectionListActivity.class);
        intent.putExtra("electionId",electionId);
        intent.putExtra("stateId",stateList.get(selectedStatePos).getStateCode());
        intent.putExtra("contType",contType);
        startActivity(intent);
    }

    /**
     * Shows a dialog fixed to the bottom that can be dismissed by tapping outside it. It pages the
     * images of the first entry in DashboardActivity.whatNewDetailArrayList whose app category id
     * is 1. If no entry matches, the pager has no pages.
     */
    void bottomDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_drawer_layout);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Height equals width, so a deviceWidth of 1080 gives a 1080 by 1080 window.
        window.setLayout(deviceWidth, deviceWidth * 1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.view_pager);
        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<>();
        for (WhatNewDetail whatNewDetail : DashboardActivity.whatNewDetailArrayList) {
            if (whatNewDetail.getAppCategoryId() == 1) {
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                // Stops at the first match, so images from later entries with category 1 are not
                // added.
                break;
            }
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(whatNewImageDetailArrayList);
        viewPager.setAdapter(adapter);
        CirclePageIndicator circleIndicator = (CirclePageIndicator) dialog.findViewById(R.id.indicator);
        // Sets the radius of the indicator dots that circleIndicator draws for the pager's pages.
        circleIndicator.setRadius(15);
        circleIndicator.setViewPager(viewPager);
        dialog.show();
    }

    /**
     * Builds one padded ImageView per page and fills it asynchronously through Universal Image
     * Loader. The view itself is the key object for each page.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<WhatNewImageDetail> pagerList;
        ImageLoader imageLoader = ImageLoader.getInstance();

        DisplayImageOptions options;

        public ImagePagerAdapter(ArrayList<WhatNewImageDetail> pagerItemList) {
            this.pagerList = pagerItemList;
            // Initialises the shared ImageLoader singleton with a default configuration from this
            // activity each time an adapter is built.
            imageLoader.init(ImageLoaderConfiguration.createDefault(PastElectionDataActivity.this));
            // Caching in memory and on disk lets images load faster when the dialog is opened
            // again. IN_SAMPLE_POWER_OF_2 decodes at power-of-two reductions toward the target
            // size, and EXIF orientation is taken into account.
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
         * The cast holds because instantiateItem returns the ImageView it added.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);

        }

        @Override
        public int getCount() {
            // An empty image list gives a pager with no pages.
            return pagerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(PastElectionDataActivity.this);
            imageView.setPadding(10, 10, 10, 10);
            // Images are decoded toward a square of device width, matching the dialog's width.
            ImageSize targetSize = new ImageSize(deviceWidth, deviceWidth);
            // Image paths come relative with a leading "~"; resolve them against the image host
            String imageUrl = pagerList.get(position).getImageUrl().trim().replace("~", "http://images.example");

            // loadImage is not bound to a view, so the bitmap appears only through
            // onLoadingComplete. On failure or cancellation the ImageView stays blank.
            imageLoader.loadImage(imageUrl, targetSize, options, new ImageLoadingListener() {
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
            // Returning the view as the page key lets isViewFromObject and destroyItem work on the
            // same object.
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Compares by identity, which is correct only because each page's key is its own
            // ImageView.
            return view == ((ImageView) object);
        }
    }

}
