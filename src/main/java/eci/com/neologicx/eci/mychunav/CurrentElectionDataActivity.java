/*
 * Lets the user pick a state and then an assembly, lists that assembly's current-election
 * candidates, and on a row tap fetches the candidate's affidavit, writes it to external storage
 * and opens it in a PDF viewer. State names live in the static DashboardActivity.stateList,
 * fetched here only when empty. Picking a state clears the assembly list, the candidates and the
 * assembly selection, then loads that state's assemblies. The two selected positions index those
 * lists and feed the later requests, so an assembly must be chosen before candidate taps or the
 * rejected-candidate link can work. Each request blocks the screen with a progress dialog that its
 * callback dismisses, and a bottom panel shows a swipeable image carousel.
 */
package eci.com.neologicx.eci.mychunav;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lowagie.text.pdf.codec.Base64;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.viewpagerindicator.CirclePageIndicator;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.adapter.CurrentElectionCandidateAdapter;
import eci.com.neologicx.eci.models.AcListResponseModel;
import eci.com.neologicx.eci.models.CandidateAffidavitResponse;
import eci.com.neologicx.eci.models.CandidateResponeModel;
import eci.com.neologicx.eci.models.EciStateModel;
import eci.com.neologicx.eci.models.WhatNewDetail;
import eci.com.neologicx.eci.models.WhatNewImageDetail;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.Constants;
import eci.com.neologicx.eci.utils.CustomProgressDialog;
import eci.com.neologicx.eci.utils.DialogUtils;
import eci.com.neologicx.eci.utils.PermissionUtil;
import eci.com.neologicx.eci.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentElectionDataActivity extends AppCompatActivity {
    /**
     * Assemblies of the selected state, sorted in place after each fetch; the assembly drop-down
     * is built from it in the same order, so selectedAssemblyPos indexes it directly.
     */
    ArrayList<AcListResponseModel> acListResponseModelArrayList = new ArrayList<>();
    /**
     * Index into DashboardActivity.stateList, set by the state drop-down; it is 0 until a state is
     * chosen.
     */
    private int selectedStatePos;
    /**
     * -1 means no assembly is chosen; it is reset to -1 whenever a new state is picked, and the
     * rejected-candidate link checks it before indexing.
     */
    private int selectedAssemblyPos = -1;
    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    ArrayList<CandidateResponeModel> candidateList = new ArrayList<>();
    CurrentElectionCandidateAdapter currentElectionCandidateAdapter ;
    /**
     * The affidavit picked in getAffidavitDetail, kept in a field because showAffidavit may run
     * later from onRequestPermissionsResult rather than inside the response callback.
     */
    private CandidateAffidavitResponse candidateAffidavitResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_election_data);
        TextView state_drop_down = (TextView) findViewById(R.id.state_drop_down);
        TextView assembly_drop_down = (TextView) findViewById(R.id.assembly_drop_down);
        TextView reject_candidate_list = (TextView) findViewById(R.id.reject_candidate_list);
        LinearLayout bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        // Tapping the bottom strip opens the image carousel dialog.
        bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog();
            }
        });

        // When the launching intent sets the boolean extra "affidavit" to true, the
        // rejected-candidate link is hidden; if the extra is absent it defaults to false and the
        // link stays visible.
        if(getIntent().getBooleanExtra("affidavit",false))
        {
            reject_candidate_list.setVisibility(View.GONE);
        }
        ListView current_election_list_view = (ListView) findViewById(R.id.current_election_list_view);
        // The adapter is bound once to candidateList; later fetches only refill that list.
        currentElectionCandidateAdapter = new CurrentElectionCandidateAdapter(this, candidateList);
        current_election_list_view.setAdapter(currentElectionCandidateAdapter);
        current_election_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CandidateResponeModel response = (CandidateResponeModel) currentElectionCandidateAdapter.getItem(position);
                // The state code and AC number come from the current selections; rows are only
                // shown once an assembly is picked. The AC number string must parse as a
                // decimal int, or parseInt throws.
                getAffidavitDetail(DashboardActivity.stateList.get(selectedStatePos).getStateCode(), Integer.parseInt(acListResponseModelArrayList.get(selectedAssemblyPos).getAcNumber()), response.getCandidateSerialNumber());
            }
        });

        reject_candidate_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CurrentElectionDataActivity.this, BaseActivity.class);
                // BaseActivity receives fragment type 9 together with the state code and AC number
                // of the current selection, so an assembly must be picked first.
                if (selectedAssemblyPos < 0) {
                    // With no assembly selected, selectedAssemblyPos is -1 and indexing the
                    // assembly list would throw, so the user is prompted and nothing is started.
                    Toast.makeText(CurrentElectionDataActivity.this, "Select Assembly", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.putExtra("fragmentType", Constants.REJECTED_CANDIDATE_FRAGMENT);
                intent.putExtra("stateCode", DashboardActivity.stateList.get(selectedStatePos).getStateCode());
                intent.putExtra("acNumber", Integer.parseInt(acListResponseModelArrayList.get(selectedAssemblyPos).getAcNumber()));
                startActivity(intent);
            }
        });
        state_drop_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStateDropDown();
            }
        });
        assembly_drop_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAssemblyDropDown();
            }
        });
        // The state list is static and shared with DashboardActivity, so it is fetched only when
        // empty; an already loaded list is reused.
        if(DashboardActivity.stateList.size()==0) {
            getStateList();
        }
    }

    private void showAssemblyDropDown() {
        // Labels follow the order of acListResponseModelArrayList, so the chosen position maps
        // straight back to that list.
        ArrayList<String> list = new ArrayList<String>();
        for (int i=0;i<acListResponseModelArrayList.size();i++)
        {
            list.add(acListResponseModelArrayList.get(i).getAcName());
        }
        final TextView assembly_drop_down=(TextView) findViewById(R.id.assembly_drop_down);

        DialogUtils.getDropDown(CurrentElectionDataActivity.this, list, -1, "Select Assembly", new DialogUtils.choiceSelectedCallback()
        {
            @Override
            public void onChoiceSelected(int pos) {
                // Records the pick and shows its name, then loads candidates for the selected
                // state and this assembly's AC number, parsed from its string form.
                selectedAssemblyPos = pos;
                assembly_drop_down.setText(acListResponseModelArrayList.get(pos).getAcName());
                getCandidateList(DashboardActivity.stateList.get(selectedStatePos).getStateCode(), Integer.parseInt(acListResponseModelArrayList.get(selectedAssemblyPos).getAcNumber()));
            }
        });
    }
    private void showStateDropDown() {
        ArrayList<String> list = new ArrayList<String>();
        // Labels follow stateList order, so pos indexes that list directly.
        for (int i=0;i<DashboardActivity.stateList.size();i++)
        {
            list.add(DashboardActivity.stateList.get(i).getStateName());
        }
        final TextView state_drop_down=(TextView) findViewById(R.id.state_drop_down);
        final TextView assembly_drop_down=(TextView) findViewById(R.id.assembly_drop_down);

        DialogUtils.getDropDown(CurrentElectionDataActivity.this, list, -1, "Select State", new DialogUtils.choiceSelectedCallback()
        {
            @Override
            public void onChoiceSelected(int pos) {
                selectedStatePos = pos;
                // The shown assembly, its list and its candidates belonged to the previous state,
                // so they are cleared until a new assembly list arrives and one is picked.
                selectedAssemblyPos = -1;
                acListResponseModelArrayList.clear();
                candidateList.clear();
                currentElectionCandidateAdapter.notifyDataSetChanged();
                assembly_drop_down.setText("");
                System.out.println("selected state:"+DashboardActivity.stateList.get(selectedStatePos).getStateCode());
                state_drop_down.setText(DashboardActivity.stateList.get(pos).getStateName());
                // The assembly list arrives asynchronously; until it does, the assembly drop-down
                // has no entries to offer.
                getAssemblyList(DashboardActivity.stateList.get(selectedStatePos).getStateCode());
            }
        });
    }

    private void getAssemblyList(String stateCode) {
        // The progress dialog cannot be cancelled and is dismissed in both onResponse and
        // onFailure, so the screen stays blocked until the call ends either way.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getEciClientTest();
        final Call<ArrayList<AcListResponseModel>> call = service.GetACListCurrentElection(stateCode);
        call.enqueue(new Callback<ArrayList<AcListResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AcListResponseModel>> call, Response<ArrayList<AcListResponseModel>> response) {

                System.out.println("response ac is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                // A null body leaves the list as it was, which after a state change is empty.
                if (response.body() != null) {
                    // Cleared before adding so a repeated fetch does not duplicate entries.
                    acListResponseModelArrayList.clear();
                    acListResponseModelArrayList.addAll(response.body());
                    // Sorted in place; the drop-down labels and selectedAssemblyPos both follow
                    // this sorted order.
                    Utils.getSortedAssemblyList(acListResponseModelArrayList);

                }
            }

            @Override
            public void onFailure(Call<ArrayList<AcListResponseModel>> call, Throwable t) {
                // On failure only the dialog is dismissed and the assembly list keeps its current
                // contents.
                progressDialog.dismiss();
            }
        });

    }
    private void getStateList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getEciClient();
        final Call<ArrayList<EciStateModel>> call = service.getStateList();
        call.enqueue(new Callback<ArrayList<EciStateModel>>() {
            @Override
            public void onResponse(Call<ArrayList<EciStateModel>> call, Response<ArrayList<EciStateModel>> response) {

                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                if (response.body() != null) {


                    // Appends to the static list; onCreate calls this only when that list is
                    // empty, and a retry follows a failed call that added nothing.
                    DashboardActivity.stateList.addAll(response.body());
                    // Sorted in place, which fixes the order the state drop-down shows and
                    // selectedStatePos refers to.
                    Utils.getSortedSateList(DashboardActivity.stateList);

                }
            }

            @Override
            public void onFailure(Call<ArrayList<EciStateModel>> call, Throwable t) {
                progressDialog.dismiss();
                // DialogUtils.showFailure is given a Runnable that calls getStateList again, so
                // the same request can be retried.
                DialogUtils.showFailure(CurrentElectionDataActivity.this, t, new Runnable() {
                    @Override
                    public void run() {
                        getStateList();
                    }
                });
            }
        });

    }

    private void getCandidateList(String stateCode,int acNumber) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getEciClientTest();
        final Call<ArrayList<CandidateResponeModel>> call = service.GetCandidatelistACCurrentElection(stateCode,acNumber);
        call.enqueue(new Callback<ArrayList<CandidateResponeModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CandidateResponeModel>> call, Response<ArrayList<CandidateResponeModel>> response) {

                System.out.println("response current candidate is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                // A null body leaves the rows and the empty message as they were.
                if (response.body() != null) {
                    // Cleared first so rows from the previous assembly do not remain, whichever
                    // branch follows.
                    candidateList.clear();
                    // A first entry whose party and candidate names are both null is read as "no
                    // candidates": the empty message shows and the list stays empty. An empty
                    // response list takes the else branch, hides the message and adds nothing,
                    // giving zero rows.
                    if (response.body().size()>0&&response.body().get(0).getPartyName()==null&&response.body().get(0).getCandidateName()==null) {
                        TextView empty_text_view=(TextView) findViewById(R.id.empty_text_view);
                        empty_text_view.setVisibility(View.VISIBLE);

                    } else {
                        TextView empty_text_view=(TextView) findViewById(R.id.empty_text_view);
                        empty_text_view.setVisibility(View.GONE);
                        candidateList.addAll(response.body());
                        // Sorted in place before notifying, so rows appear in sorted order.
                        Utils.getSortedCandidateList(candidateList);
                    }
                    // Runs after both branches so the list view reflects the clear even when
                    // nothing is added.
                    currentElectionCandidateAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<CandidateResponeModel>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }
    private void getAffidavitDetail(String stateCode,int acNumber,int candSerialNo) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getEciClientTest();
        final Call<ArrayList<CandidateAffidavitResponse>> call = service.GetAffidavitListCurrentElection(stateCode,acNumber,candSerialNo);
        call.enqueue(new Callback<ArrayList<CandidateAffidavitResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<CandidateAffidavitResponse>> call, Response<ArrayList<CandidateAffidavitResponse>> response) {

                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                // A null body ends handling with no message once the dialog is dismissed.
                if (response.body() == null) {
                    return;
                }
                // An empty list, or a single entry whose content type is null, is how the service
                // reports that there is no affidavit for this candidate.
                if(response.body().isEmpty()||response.body().size()==1&&response.body().get(0).getContentType()==null) {
                    Toast.makeText(CurrentElectionDataActivity.this, "No affidavit found.", Toast.LENGTH_SHORT).show();
                }else {
                    // Logs the length of the Base64 string in characters, not the decoded byte
                    // count.
                    System.out.println("size of byte array:"+response.body().get(0).getAffidavitArray().length());
                    // Only a string longer than 13 characters is treated as a document; a
                    // 12-character string, for example, gets the same "No affidavit found." toast
                    // as an empty response.
                    if(response.body().get(0).getAffidavitArray().length()>13) {
                        // Only the first entry is used; it is stored before either path below
                        // because both end in showAffidavit, which reads this field.
                        candidateAffidavitResponse=response.body().get(0);
                        // When PermissionUtil.isMNC() is true, storage write permission is
                        // checked, and if needed requested, before the file is written; otherwise
                        // it is written at once.
                        if (PermissionUtil.isMNC()) {
                            requestForPermissions();
                        }else{
                            showAffidavit();

                        }
                    }
                    else
                    {
                        Toast.makeText(CurrentElectionDataActivity.this, "No affidavit found.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CandidateAffidavitResponse>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    private void requestForPermissions() {
        // If the permission is already held the file is written immediately; otherwise the result
        // arrives in onRequestPermissionsResult with request code 124.
        int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                    124);
        } else {
            showAffidavit();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All three branches call showAffidavit, which reads the candidateAffidavitResponse stored
        // before the request was made.
        if(grantResults.length>0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showAffidavit();
            }
            else{
                showAffidavit();

            }
        }
        else{
            showAffidavit();
        }

    }

    private void showAffidavit() {

        // The file goes into an EciApp folder at the external storage root, created along with any
        // missing parents on first use.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EciApp";
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // The file name comes from the service response.
        File data = new File(directory, candidateAffidavitResponse.getFileName());
        try {
            // Canonical paths resolve ".." and links, so a name such as "../x.pdf" lands outside
            // EciApp and the method returns without writing; the trailing separator stops a
            // sibling such as "EciAppOther" from matching the prefix.
            if (!data.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(data);
            try {
                // The response carries the document as a Base64 string; the decoded bytes are
                // written unchanged.
                fos.write(Base64.decode(candidateAffidavitResponse.getAffidavitArray()));
                // Closed before viewPdf so every byte is on disk when the viewer opens the file.
                fos.close();

                viewPdf(candidateAffidavitResponse.getFileName(), "EciApp");

            } catch (IOException e) {
                e.printStackTrace();
                // On a write failure an error dialog with the some_error text is shown and viewPdf
                // is not reached.
                DialogUtils.getConfirmationDialog(this, getResources().getString(R.string.some_error));
            } finally {
                try {
                    // The finally block closes the stream again on both paths; a failure here is
                    // only logged.
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            // Thrown when the file cannot be opened for writing, for example if the folder could
            // not be created; an error dialog follows.
            e.printStackTrace();
            DialogUtils.getConfirmationDialog(this, getResources().getString(R.string.some_error));
        }
    }
    private void viewPdf(String file, String directory) {
        // Rebuilds the same path showAffidavit wrote to: the external storage root, then the
        // directory, then the file name.
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/" + directory + "/" + file);
        Uri path = Uri.fromFile(pdfFile);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );

        try {
            // Display is left to another app; if none handles "application/pdf", the
            // ActivityNotFoundException is caught and a toast is shown.
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Can't read pdf file", Toast.LENGTH_SHORT).show();
        }

    }

    void bottomDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_drawer_layout);
        final Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setGravity(Gravity.BOTTOM);
        // Width and height are both deviceWidth, so the panel is square; a deviceWidth of 1080
        // gives a 1080 by 1080 window pinned to the bottom.
        window.setLayout(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth * 1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.view_pager);
        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<>();
        // Only the images of the first entry with app category id 1 are used, since the loop stops
        // there; if no entry matches, the carousel has no pages.
        for(WhatNewDetail whatNewDetail:DashboardActivity.whatNewDetailArrayList){
            if(whatNewDetail.getAppCategoryId()==1){
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(whatNewImageDetailArrayList);
        viewPager.setAdapter(adapter);
        final CirclePageIndicator circleIndicator = (CirclePageIndicator) dialog.findViewById(R.id.indicator);
        circleIndicator.setRadius(15.0f);
        // CirclePageIndicator.setViewPager reads the pager's adapter, so the adapter has to be set
        // first.
        circleIndicator.setViewPager(viewPager);
        dialog.show();

    }
    /**
     * Supplies one ImageView per image; each view is added to the pager at once and gets its
     * bitmap later, when the asynchronous load finishes.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<WhatNewImageDetail> pagerList;
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options;

        public ImagePagerAdapter(ArrayList<WhatNewImageDetail> pagerItemList) {
            pagerList = pagerItemList;

            // The shared ImageLoader has to be initialised before loadImage runs in
            // instantiateItem; a default configuration for this activity is used.
            imageLoader.init(ImageLoaderConfiguration.createDefault(CurrentElectionDataActivity.this));

            // Every load uses the empty_photo placeholder, power-of-two subsampling, memory and
            // disk caching, and EXIF orientation.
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
         * Removes the ImageView that instantiateItem returned as this page's key.
         */
        @Override
        public void destroyItem(ViewGroup viewPager, int position, Object object) {
            ((ViewPager) viewPager).removeView((ImageView) object);
        }

        @Override
        public int getCount() {
            // One page per image; an empty list gives a carousel with no pages.
            return pagerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewPager, int position) {
            final ImageView imageView = new ImageView(CurrentElectionDataActivity.this);
            imageView.setPadding(10, 10, 10, 10);
            // The target is a deviceWidth square, matching the dialog's square window.
            ImageSize targetSize = new ImageSize(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth); // result Bitmap will be fit to this size

            // The URL is trimmed and each "~" is replaced with a fixed host prefix to form an
            // absolute address.
            final String url = pagerList.get(position).getImageUrl().trim().replace("~", "http://images.example");
            // loadImage only hands back a bitmap; the view is set in onLoadingComplete, so after a
            // failure or cancel the page shows only its padding.
            imageLoader.loadImage(url,targetSize, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                    imageView.setImageBitmap(loadedImage);

                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
            ((ViewPager) viewPager).addView(imageView, 0);


            // The ImageView itself is the key object that isViewFromObject and destroyItem compare
            // against.
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Keys are the page views themselves, so identity comparison is enough.
            return view == ((ImageView) object);
        }
    }

}
