/*
 * Shows current election trend lists for a chosen state, as AC rows for one district or PC rows
 * for the whole state, in a single ListView. onCreate wires the state field, the district field,
 * the AC/PC radio group and a bottom bar, then loads the states. Picking a state loads districts
 * in AC mode or the PC list in PC mode, and picking a district loads that district's AC rows. Each
 * request is enqueued through Retrofit behind a non-cancelable progress dialog, and its callback
 * fills the shared lists behind the ListView. contType and selectedStatePos carry the user's
 * choices between these steps, and getAcDetail or getPcDetail later read the stored state.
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
import eci.com.neologicx.eci.adapter.AcTrendAdapter;
import eci.com.neologicx.eci.adapter.PcTrendAdapter;
import eci.com.neologicx.eci.models.ACDistListResponseModel;
import eci.com.neologicx.eci.models.DistrictResponseModel;
import eci.com.neologicx.eci.models.EciStateModel;
import eci.com.neologicx.eci.models.PcListResponseModel;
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

public class TrendResultActivity extends AppCompatActivity {

    /**
     * Current list mode, "AC" or "PC". showStateDropDown compares it case-insensitively with "ac"
     * to choose between loading districts and loading the PC list.
     */
    private String contType = "AC";
    /**
     * Set only when a district is picked, and passed straight on to getAcList.
     */
    private String selectedDistrictNumber;
    /**
     * Index into currentStateList of the chosen state, or -1 before any choice. Only the radio
     * handler checks for -1; every other reader assumes a state has been picked and would fail on
     * get(-1).
     */
    private int selectedStatePos = -1;
    /**
     * These lists live as long as the activity. Their contents are cleared and refilled in place,
     * and the adapters are handed these same list objects.
     */
    ArrayList<PcListResponseModel> pcListResponseModelArrayList = new ArrayList<>();
    ArrayList<ACDistListResponseModel> acListResponseModelArrayList = new ArrayList<>();
    ArrayList<DistrictResponseModel> districtResponseModelArrayList = new ArrayList<>();
    /**
     * Filled by getStateList; the state drop-down reports positions in this list, so they must
     * line up with what was shown.
     */
    ArrayList<EciStateModel> currentStateList = new ArrayList<>();
    /**
     * One ListView serves both modes; whichever adapter was set on it last decides what is shown.
     */
    ListView ac_pc_list_view;
    AcTrendAdapter acAdpater;
    PcTrendAdapter pcAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend_result);

        TextView state_drop_down = (TextView) findViewById(R.id.state_drop_down);
        TextView district_drop_down = (TextView) findViewById(R.id.district_drop_down);
        final RadioGroup assembly_radio_group = (RadioGroup) findViewById(R.id.assembly_radio_group);
        ac_pc_list_view = (ListView) findViewById(R.id.ac_pc_list_view);
        LinearLayout bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        // The bottom bar opens the sliding image drawer built in bottomDialog.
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
        district_drop_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCityDropDown();
            }
        });

        // Switching mode rebuilds the list for the new mode, but only once a state has been
        // chosen.
        assembly_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int l) {
                // find which radio button is selected
                int checkedId = radioGroup.getCheckedRadioButtonId();
                switch (checkedId) {
                    case R.id.ac_radio_button: {
                        // contType is set before the state check, so a state picked later still
                        // follows the new mode.
                        contType = "AC";
                        // In AC mode rows come per district, so the district field is shown empty
                        // and the list is bound to an emptied AC list. The state may have changed
                        // in PC mode, so its districts are fetched again.
                        if (selectedStatePos != -1) {
                            TextView district_drop_down = (TextView) findViewById(R.id.district_drop_down);
                            district_drop_down.setVisibility(View.VISIBLE);
                            district_drop_down.setText("");
                            TextView empty_text_view = (TextView) findViewById(R.id.empty_text_view);
                            empty_text_view.setVisibility(View.GONE);
                            acListResponseModelArrayList.clear();
                            acAdpater = new AcTrendAdapter(TrendResultActivity.this, acListResponseModelArrayList);
                            ac_pc_list_view.setAdapter(acAdpater);
                            acAdpater.notifyDataSetChanged();
                            districtResponseModelArrayList.clear();
                            getCityList();
                        }
                    }
                    // Ends the AC case so that control does not fall through into the PC case.
                    break;

                    case R.id.pc_radio_button:
                        contType = "PC";
                        TextView district_drop_down = (TextView) findViewById(R.id.district_drop_down);
                        // PC rows are per state, so the district field is hidden in this mode.
                        district_drop_down.setVisibility(View.GONE);
                        // Guards against get(-1) when no state has been chosen yet.
                        if (selectedStatePos != -1)
                            getPcList(currentStateList.get(selectedStatePos).getStateCode());
                        break;
                }
            }

        });

        // States load once at start. Until the response arrives, the state drop-down has nothing
        // to list.
        getStateList();
    }

    /**
     * Fetches the state list into currentStateList. The progress dialog cannot be cancelled, which
     * blocks other taps while the request runs, and both callbacks dismiss it first.
     */
    private void getStateList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final RestClient.GitApiInterface service =
                RestClient.getNewEciClient();
        Call<ArrayList<EciStateModel>> call = service.getCurrentStateList();
        call.enqueue(new Callback<ArrayList<EciStateModel>>() {
            @Override
            public void onResponse(Call<ArrayList<EciStateModel>> call, Response<ArrayList<EciStateModel>> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                // Retrofit gives a null body for a non-2xx reply; in that case the list is left as
                // it was.
                if (response.body() != null) {
                    // Items are appended without clearing. This method runs at start and again
                    // only after a failed call, when nothing was added, so these paths give no
                    // duplicates.
                    currentStateList.addAll(response.body());
                    Utils.getSortedSateList(currentStateList);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EciStateModel>> call, Throwable t) {
                progressDialog.dismiss();
                // Network and timeout errors offer a retry dialog that re-runs this same request;
                // any other error shows a generic message instead.
                if (t instanceof IOException || t instanceof TimeoutException) {
                    new InternetRetry(new InternetRetry.InternetDialogCallback() {
                        @Override
                        public void getInternetDialogResponse(Boolean isRetryButtonClicked) {
                            if (isRetryButtonClicked)
                                getStateList();
                        }
                    }, TrendResultActivity.this);
                } else
                    DialogUtils.
                            getConfirmationDialog(TrendResultActivity.this, getResources().getString(R.string.some_error));
            }
        });
    }

    /**
     * Builds the state names in currentStateList order, so the position returned by the picker
     * indexes currentStateList directly.
     */
    private void showStateDropDown() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < currentStateList.size(); i++) {
            list.add(currentStateList.get(i).getStateName());
        }
        final TextView state_drop_down = (TextView) findViewById(R.id.state_drop_down);
        DialogUtils.getDropDown(TrendResultActivity.this, list, -1, "Select State", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                // Stored before the mode branch because getCityList, showCityDropDown and the
                // detail methods all read it later.
                selectedStatePos = pos;
                System.out.println("selected state:" + currentStateList.get(selectedStatePos).getStateCode());
                state_drop_down.setText(currentStateList.get(pos).getStateName());
                // In AC mode a new state makes the old districts and rows stale. All three lists
                // are cleared and both adapters, built over these lists, are told to redraw, so
                // the ListView empties before the districts reload.
                if (contType.equalsIgnoreCase("ac")) {
                    districtResponseModelArrayList.clear();
                    pcListResponseModelArrayList.clear();
                    acListResponseModelArrayList.clear();
                    if (acAdpater != null)
                        acAdpater.notifyDataSetChanged();
                    if (pcAdapter != null)
                        pcAdapter.notifyDataSetChanged();
                    TextView district_drop_down = (TextView) findViewById(R.id.district_drop_down);
                    // The district label is blanked so that it does not show a district from the
                    // previous state.
                    district_drop_down.setText("");
                    getCityList();
                } else {
                    // In PC mode the rows depend only on the state, so they are fetched at once.
                    getPcList(currentStateList.get(selectedStatePos).getStateCode());

                }
                System.out.println("position is :" + pos);
            }
        });
    }

    /**
     * Shows a bottom-anchored dialog with a paging image slider and a circle indicator.
     */
    void bottomDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_drawer_layout);

        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Width and height are both the device width, so the dialog is square.
        window.setLayout(DashboardActivity.deviceWidth, 1 * DashboardActivity.deviceWidth);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.view_pager);
        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<>();
        // Takes the images of the first entry in DashboardActivity.whatNewDetailArrayList whose
        // category id is 1. If no entry matches, the pager has no pages.
        for (WhatNewDetail whatNewDetail : DashboardActivity.whatNewDetailArrayList) {
            if (whatNewDetail.getAppCategoryId() == 1) {
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(whatNewImageDetailArrayList);
        viewPager.setAdapter(adapter);
        CirclePageIndicator circleIndicator = (CirclePageIndicator) dialog.findViewById(R.id.indicator);
        circleIndicator.setRadius(15.0f);
        circleIndicator.setViewPager(viewPager);
        dialog.show();
    }

    /**
     * Loads the AC rows for one district of a state and binds them to the ListView. The arguments
     * are final so that the retry callback can repeat the exact same call.
     */
    private void getAcList(final String stateCode, final String districtNumber) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final RestClient.GitApiInterface service =
                RestClient.getNewEciClient();
        Call<ArrayList<ACDistListResponseModel>> call = service.GetACDistList(stateCode, districtNumber);
        call.enqueue(new Callback<ArrayList<ACDistListResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ACDistListResponseModel>> call, Response<ArrayList<ACDistListResponseModel>> response) {
                System.out.println("response ac is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                if (response.body() != null) {
                    // The contents are replaced, not appended, so picking another district never
                    // mixes in rows from the last one.
                    acListResponseModelArrayList.clear();
                    acListResponseModelArrayList.addAll(response.body());

                    // A fresh adapter is set each time because the ListView may still hold the PC
                    // adapter from PC mode.
                    acAdpater = new AcTrendAdapter(TrendResultActivity.this, acListResponseModelArrayList);
                    ac_pc_list_view.setAdapter(acAdpater);
                    acAdpater.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ACDistListResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
                if (t instanceof IOException || t instanceof TimeoutException) {
                    new InternetRetry(new InternetRetry.InternetDialogCallback() {
                        @Override
                        public void getInternetDialogResponse(Boolean isRetryButtonClicked) {
                            // Retry uses the captured stateCode and districtNumber, not the
                            // current fields, so it repeats the call that failed.
                            if (isRetryButtonClicked)
                                getAcList(stateCode, districtNumber);
                        }
                    }, TrendResultActivity.this);
                } else
                    DialogUtils.
                            getConfirmationDialog(TrendResultActivity.this, getResources().getString(R.string.some_error));
            }
        });
    }

    /**
     * Loads the PC rows for a state. A response that only signals no data shows the empty text;
     * otherwise the rows are sorted and bound.
     */
    private void getPcList(final String stateCode) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final RestClient.GitApiInterface service =
                RestClient.getNewEciClient();
        Call<ArrayList<PcListResponseModel>> call = service.GetPCListCurrentElection(stateCode);
        call.enqueue(new Callback<ArrayList<PcListResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<PcListResponseModel>> call, Response<ArrayList<PcListResponseModel>> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                if (response.body() != null) {
                    // A lone row whose message is "no data found" marks an empty result. It is
                    // never shown as a row: the empty text appears and the adapter is rebound to
                    // the emptied pcListResponseModelArrayList, so no earlier state's rows stay.
                    if (response.body().size() == 1 && response.body().get(0).getResponseMessage().equalsIgnoreCase("no data found")) {
                        TextView empty_text_view = (TextView) findViewById(R.id.empty_text_view);
                        empty_text_view.setVisibility(View.VISIBLE);
                        pcListResponseModelArrayList.clear();
                        ListView ac_pc_list_view = (ListView) findViewById(R.id.ac_pc_list_view);
                        pcAdapter = new PcTrendAdapter(TrendResultActivity.this, pcListResponseModelArrayList);
                        ac_pc_list_view.setAdapter(pcAdapter);
                        pcAdapter.notifyDataSetChanged();

                    } else {
                        TextView empty_text_view = (TextView) findViewById(R.id.empty_text_view);
                        // The empty text is hidden here because an earlier no-data reply may have
                        // left it visible.
                        empty_text_view.setVisibility(View.GONE);
                        pcListResponseModelArrayList.clear();

                        pcListResponseModelArrayList.addAll(response.body());
                        // The list is handed to Utils.getSortedPcList after the fill and before
                        // the adapter is built over it.
                        Utils.getSortedPcList(pcListResponseModelArrayList);
                        ListView ac_pc_list_view = (ListView) findViewById(R.id.ac_pc_list_view);
                        // A new PcTrendAdapter replaces whatever adapter the ListView held,
                        // including an AC one.
                        pcAdapter = new PcTrendAdapter(TrendResultActivity.this, pcListResponseModelArrayList);
                        ac_pc_list_view.setAdapter(pcAdapter);
                        pcAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PcListResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
                if (t instanceof IOException || t instanceof TimeoutException) {
                    new InternetRetry(new InternetRetry.InternetDialogCallback() {
                        @Override
                        public void getInternetDialogResponse(Boolean isRetryButtonClicked) {
                            if (isRetryButtonClicked)
                                getPcList(stateCode);
                        }
                    }, TrendResultActivity.this);
                } else
                    DialogUtils.
                            getConfirmationDialog(TrendResultActivity.this, getResources().getString(R.string.some_error));
            }
        });
    }

    /**
     * Lists the names from districtResponseModelArrayList in order, so the picked position indexes
     * that list. The list stays empty until getCityList has answered.
     */
    private void showCityDropDown() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < districtResponseModelArrayList.size(); i++) {
            list.add(districtResponseModelArrayList.get(i).getDistrictName());
        }
        final TextView serach_city_drop_down = (TextView) findViewById(R.id.district_drop_down);
        DialogUtils.getDropDown(TrendResultActivity.this, list, -1, "Select District", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                // The district number is saved and then passed on to getAcList.
                selectedDistrictNumber = districtResponseModelArrayList.get(pos).getDisctrictNumber();
                serach_city_drop_down.setText(districtResponseModelArrayList.get(pos).getDistrictName());
                // The state still comes from selectedStatePos, so both choices together pick the
                // AC rows.
                getAcList(currentStateList.get(selectedStatePos).getStateCode(), selectedDistrictNumber);
            }
        });
    }

    /**
     * Fetches the districts of the selected state. It requires selectedStatePos to be set, and
     * both callers clear districtResponseModelArrayList before calling.
     */
    private void getCityList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final RestClient.GitApiInterface service =
                RestClient.getEciAppSuiteClient();
        Call<ArrayList<DistrictResponseModel>> call = service.getDistrictList(currentStateList.get(selectedStatePos).getStateCode());
        call.enqueue(new Callback<ArrayList<DistrictResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<DistrictResponseModel>> call, Response<ArrayList<DistrictResponseModel>> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                if (response.body() != null) {
                    TextView district_drop_down = (TextView) findViewById(R.id.district_drop_down);
                    // Makes the district field visible again, since PC mode may have hidden it.
                    district_drop_down.setVisibility(View.VISIBLE);
                    // Appends, so the callers' clearing is what keeps districts from two states
                    // from piling up together.
                    districtResponseModelArrayList.addAll(response.body());
                    Utils.getSortedCityList(districtResponseModelArrayList);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DistrictResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
                if (t instanceof IOException || t instanceof TimeoutException) {
                    new InternetRetry(new InternetRetry.InternetDialogCallback() {
                        @Override
                        public void getInternetDialogResponse(Boolean isRetryButtonClicked) {
                            // A retry re-reads selectedStatePos, so it fetches for whatever state
                            // is chosen when the user taps retry.
                            if (isRetryButtonClicked)
                                getCityList();
                        }
                    }, TrendResultActivity.this);
                } else
                    DialogUtils.
                            getConfirmationDialog(TrendResultActivity.this, getResources().getString(R.string.some_error));
            }
        });
    }

    /**
     * Pages one ImageView per image detail. Each view is its own page key, so instantiateItem,
     * destroyItem and isViewFromObject all work on the same ImageView object.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        DisplayImageOptions options;
        ImageLoader imageLoader = ImageLoader.getInstance();
        private ArrayList<WhatNewImageDetail> pagerList;

        public ImagePagerAdapter(ArrayList<WhatNewImageDetail> pagerItemList) {
            this.pagerList = pagerItemList;
            // The shared ImageLoader is given a default configuration whenever an adapter is
            // built, that is, each time the drawer opens.
            imageLoader.init(ImageLoaderConfiguration.createDefault(TrendResultActivity.this));
            // The empty_photo drawable covers loading, empty and failed URLs. IN_SAMPLE_POWER_OF_2
            // decodes at a reduced size in power-of-two steps, and results are cached in memory
            // and on disk.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.empty_photo)
                    .showImageForEmptyUri(R.drawable.empty_photo)
                    .showImageOnFail(R.drawable.empty_photo)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true).build();
        }

        /**
         * Removes the ImageView that instantiateItem returned as the key for this page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }

        @Override
        public int getCount() {
            // The page count is the size of the list handed in; an empty list gives a pager with
            // no pages.
            return pagerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page gets a new ImageView; views are not reused between pages.
            final ImageView imageView = new ImageView(TrendResultActivity.this);
            imageView.setPadding(10, 10, 10, 10);
            // The target decode size is a square with the device width as its side, matching the
            // dialog's width.
            ImageSize imageSize = new ImageSize(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth);
            // The URL is trimmed, and every "~" in it is replaced by a fixed host prefix before
            // the URL is loaded.
            String imageUrl = pagerList.get(position).getImageUrl().trim().replace("~", "http://images.example");
            imageLoader.loadImage(imageUrl, imageSize, options, new ImageLoadingListener() {
                // No view is passed to the loader, so the placeholder is set here while loading
                // and on failure.
                @Override
                public void onLoadingStarted(String s, View view) {
                    imageView.setImageResource(R.drawable.empty_photo);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    imageView.setImageResource(R.drawable.empty_photo);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                }
            });
            ((ViewPager) container).addView(imageView, 0);
            // The view itself is returned as the page key, and isViewFromObject relies on that.
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Compares by identity, which is valid because the key returned for each page is its
            // view.
            return view == ((ImageView) object);
        }
    }

    /**
     * Opens the trend detail screen for a PC row. The number is sent under the key "acNumber" with
     * contType "pc", and the state code comes from selectedStatePos, which must already point at a
     * state.
     */
    public void getPcDetail(String pcNumber) {
        Intent intent = new Intent(this, AcPcCurrentCanditateTrendActivity.class);
        intent.putExtra("acNumber", pcNumber);
        intent.putExtra("stateId", currentStateList.get(selectedStatePos).getStateCode());
        intent.putExtra("contType", "pc");
        startActivity(intent);
    }

    /**
     * Same as getPcDetail, but with contType "ac". The AC number and the chosen state's code are
     * sent as extras.
     */
    public void getAcDetail(String acNumber) {
        Intent intent = new Intent(this, AcPcCurrentCanditateTrendActivity.class);
        intent.putExtra("acNumber", acNumber);
        intent.putExtra("stateId", currentStateList.get(selectedStatePos).getStateCode());
        intent.putExtra("contType", "ac");
        startActivity(intent);
    }


}
