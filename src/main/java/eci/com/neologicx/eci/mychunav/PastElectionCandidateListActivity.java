/*
 * Shows the candidates of one constituency in a past election, keyed by state, election and
 * constituency number taken from intent extras. From that list the user can open a candidate's
 * affidavit PDF, see the winner and runner-up, or browse a sliding image panel. The "contType"
 * extra picks the AC calls or, for any other value, the PC calls for all three lookups, and only
 * the matching list adapter is built. Each network call shows a non-cancelable progress dialog and
 * dismisses it in both callbacks. Affidavit text is kept in a field, written as a file under
 * external storage and handed to a PDF viewer, with a run-time storage permission request first on
 * platforms where PermissionUtil.isMNC says so.
 */
package eci.com.neologicx.eci.mychunav;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import eci.com.neologicx.eci.adapter.AcCandAdapter;
import eci.com.neologicx.eci.adapter.PcCandAdapter;
import eci.com.neologicx.eci.models.CandidateAffidavitResponse;
import eci.com.neologicx.eci.models.CandidateListResponse;
import eci.com.neologicx.eci.models.WhatNewDetail;
import eci.com.neologicx.eci.models.WhatNewImageDetail;
import eci.com.neologicx.eci.models.WinnerPartyResponse;
import eci.com.neologicx.eci.network.RestClient;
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

public class PastElectionCandidateListActivity extends AppCompatActivity {
    /**
     * Backs acCandAdpater; it is cleared and refilled on each AC list response, and the adapter is
     * notified only after the list is rebuilt.
     */
    ArrayList<CandidateListResponse> acCandidateList = new ArrayList<>();
    /**
     * Same role for the PC adapter; only one of the two lists is ever filled, chosen by contType
     * in onCreate.
     */
    ArrayList<CandidateListResponse> pcCandidateList = new ArrayList<>();
    ListView candidate_list_view;
    /**
     * Only one of acCandAdpater and pcCandAdapter is created in onCreate and the other stays null,
     * so code that touches an adapter must follow the same contType test.
     */
    AcCandAdapter acCandAdpater;
    PcCandAdapter pcCandAdapter;
    /**
     * Holds the first affidavit returned by getAffidavitDetail so showAffidavit can read it later,
     * including after the asynchronous permission dialog returns; showAffidavit relies on it
     * having been set first.
     */
    CandidateAffidavitResponse candidateAffidavitResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_election_candidate_list);

        final String electionId = getIntent().getStringExtra("electionId");
        final String stateCode = getIntent().getStringExtra("stateId");
        final String contType = getIntent().getStringExtra("contType");
        // acNumber arrives as a string extra and is parsed once, e.g. "12" gives 12; a null or
        // non-numeric value makes Integer.parseInt throw NumberFormatException inside onCreate.
        final int acNumber =Integer.parseInt(getIntent().getStringExtra("acNumber"));

        LinearLayout bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog();
            }
        });
        candidate_list_view =(ListView) findViewById(R.id.candidate_list_view);
        // The clicked row's serial number goes with the constituency key to fetch that candidate's
        // affidavit; the adapter is picked by the same contType test used when it was created.
        candidate_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CandidateListResponse data = null;
                if (contType.equalsIgnoreCase("AC")){
                     data = (CandidateListResponse) acCandAdpater.getItem(position);
                }else{
                    data = (CandidateListResponse) pcCandAdapter.getItem(position);
                }

                // getCandidateSerialNumber must hold a decimal integer, or parseInt throws on the
                // UI thread.
                getAffidavitDetail(stateCode,electionId,acNumber,Integer.parseInt(data.getCandidateSerialNumber()));
            }
        });

        final TextView winner_detail_text_view = (TextView) findViewById(R.id.winner_detail_text_view);
        winner_detail_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same state, election and constituency number as the list, so the winner
                // lookup matches the constituency shown.
                getWinnerDetails(stateCode,electionId,acNumber);
            }
        });
        // equalsIgnoreCase means "ac" and "Ac" also choose the AC path; any other value, "PC"
        // included, takes the PC path, and a missing extra makes this call throw.
        if (contType.equalsIgnoreCase("AC")){
            acCandAdpater =new AcCandAdapter(this,acCandidateList);
            candidate_list_view.setAdapter(acCandAdpater);
            // The list stays empty until the asynchronous response arrives; the adapter already
            // points at acCandidateList, so filling that list and notifying is enough.
            getAcList(stateCode,electionId,acNumber);
        }
        else {
            pcCandAdapter =new PcCandAdapter(this,pcCandidateList);
            candidate_list_view.setAdapter(pcCandAdapter);
            getPcList(stateCode,electionId,acNumber);
        }
    }
    /**
     * Fetches affidavit records for one candidate; on a usable record it stores it in
     * candidateAffidavitResponse, then writes and opens it either at once or after the permission
     * check.
     */
    private void getAffidavitDetail(String stateCode,String electionId,int acNumber,int candidateSlNo){
        // The dialog cannot be cancelled, so it blocks further taps until one of the callbacks
        // dismisses it.
        final ProgressDialog  progressDialog = CustomProgressDialog.ctor(PastElectionCandidateListActivity.this);
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getEciClientTest();
        Call<ArrayList<CandidateAffidavitResponse>> call ;
        // contType is read again from the intent rather than from onCreate's local, with the same
        // case-insensitive rule.
        if (getIntent().getStringExtra("contType").equalsIgnoreCase("AC")){
            call = service.GetAffidavitListAc(stateCode,electionId,acNumber,candidateSlNo);

        }else {

            call = service.GetAffidavitListPc(stateCode,electionId,acNumber,candidateSlNo);
        }

        call.enqueue(new Callback<ArrayList<CandidateAffidavitResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<CandidateAffidavitResponse>> call, Response<ArrayList<CandidateAffidavitResponse>> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                // Retrofit gives a null body for unsuccessful HTTP responses; then only the dialog
                // is dismissed and nothing is shown.
                if (response.body() != null) {
                    // The server signals "no affidavit" with an empty list or a one-element list
                    // whose content type is null.
                    if (response.body().isEmpty() || response.body().size() == 1&&response.body().get(0).getContentType()==null){
                        Toast.makeText(PastElectionCandidateListActivity.this, "No affidavit found.", Toast.LENGTH_SHORT).show();
                    }else {
                        // Reached for any non-empty list except a single element with null content
                        // type, because && binds tighter than ||; e.g. two entries whose first has
                        // a null content type still land here and use entry 0.
                        System.out.println("size of byte array:" + response.body().get(0).getAffidavitArray().length());
                        candidateAffidavitResponse = response.body().get(0);
                        // When PermissionUtil.isMNC returns true, storage permission is checked at
                        // run time before writing; otherwise the file is written at once.
                        if (PermissionUtil.isMNC()) {
                            requestForPermissions();
                        } else {
                            showAffidavit();
                        }
                    }
                }

            }

           @Override
            public void onFailure(Call<ArrayList<CandidateAffidavitResponse>> call, Throwable t) {
                // A failed call only dismisses the dialog; the user gets no message.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Request code 124 is passed to the platform; onRequestPermissionsResult does not compare it.
     */
    private void requestForPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    124);
        } else {
            showAffidavit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whatever the grant result, control passes to showAffidavit, which reports its own file
        // errors through a confirmation dialog.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showAffidavit();
        } else {
            showAffidavit();
        }
    }
    /**
     * Writes the decoded affidavit into an "EciApp" folder at the root of external storage and
     * opens it; viewPdf rebuilds the same path from fileName and the folder name, so both must
     * agree.
     */
    private void showAffidavit() {
        String ExternalStorageDirectoryPath = Environment
                .getExternalStorageDirectory()
                .getAbsolutePath();

        String targetPath = ExternalStorageDirectoryPath + "/EciApp";
        File dir = new File(targetPath);

        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // below throws and the error dialog is shown.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // getName keeps only the last path segment of the server's file name, e.g.
        // "docs/2014/cand.pdf" becomes "cand.pdf", so the file always lands directly in EciApp; an
        // existing file of that name is overwritten.
        String fileName = new File(candidateAffidavitResponse.getFileName()).getName();
        File data = new File(dir, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            DialogUtils.getConfirmationDialog(PastElectionCandidateListActivity.this, getResources().getString(R.string.some_error));
            return;
        }

        try {
            // The affidavit arrives as Base64 text and is decoded to raw bytes before writing.
            fos.write(Base64.decode(candidateAffidavitResponse.getAffidavitArray()));
            fos.close();
            // viewPdf runs only after a successful write and close; any IOException skips it and
            // shows the error dialog instead.
            viewPdf(fileName, "EciApp");

        } catch (IOException e) {
            e.printStackTrace();
            DialogUtils.getConfirmationDialog(PastElectionCandidateListActivity.this, getResources().getString(R.string.some_error));
        } finally {
            // Closing a second time is harmless, since a FileOutputStream that is already closed
            // ignores a further close.
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds a file URI for directory and file under external storage and asks an app that handles
     * "application/pdf" to show it; with no such app, ActivityNotFoundException becomes a short
     * toast.
     */
    private void viewPdf(String file, String directory) {

        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/" + directory
                + "/" + file);
        Uri path = Uri.fromFile(pdfFile);

        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(PastElectionCandidateListActivity.this, "Can't read pdf file", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Loads the winner and runner-up data for the current constituency with the AC or PC call
     * chosen by contType.
     */
    private void getWinnerDetails(String stateCode,String electionId,int acNumber){
        final ProgressDialog  progressDialog = CustomProgressDialog.ctor(PastElectionCandidateListActivity.this);
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getEciClientTest();
        Call<ArrayList<WinnerPartyResponse>> call ;
        if (getIntent().getStringExtra("contType").equalsIgnoreCase("AC")){
            call = service.GetWinnerRunnerupListAc(stateCode,electionId,acNumber);

        }else {

            call = service.GetWinnerRunnerupListPc(stateCode,electionId,acNumber);
        }

        call.enqueue(new Callback<ArrayList<WinnerPartyResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<WinnerPartyResponse>> call, Response<ArrayList<WinnerPartyResponse>> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                // A null body from an unsuccessful response only dismisses the dialog.
                if (response.body() != null) {
                    // Only the first entry of the returned list is passed to the dialog. An empty
                    // list has no result to show.
                    if (response.body().isEmpty()) {
                        Toast.makeText(PastElectionCandidateListActivity.this, "No result found.", Toast.LENGTH_SHORT).show();
                    } else {
                        DialogUtils.getWinnerDialog(PastElectionCandidateListActivity.this,response.body().get(0));
                    }

                }

            }

            @Override
            public void onFailure(Call<ArrayList<WinnerPartyResponse>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Rebuilds acCandidateList from the AC candidate list service and refreshes the adapter
     * created in onCreate.
     */
    private void getAcList(String stateCode,String electionId,int acNumber){
        final ProgressDialog  progressDialog = CustomProgressDialog.ctor(PastElectionCandidateListActivity.this);
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getEciClientTest();

                Call<ArrayList<CandidateListResponse>> call = service.GetCandidatelistAC(stateCode,electionId,acNumber);
        call.enqueue(new Callback<ArrayList<CandidateListResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<CandidateListResponse>> call, Response<ArrayList<CandidateListResponse>> response)
            {
                System.out.println("response ac is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                if (response.body() != null) {
                    // Clearing first means a marker or empty reply leaves the list empty rather
                    // than showing earlier rows.
                    acCandidateList.clear();
                    // A first entry with both party and candidate name null marks "no candidates":
                    // the empty view is shown and nothing is added. An empty body falls to the
                    // else branch, hides the empty view and adds nothing, so the list is blank
                    // without the message.
                    if (response.body().size() > 0 && response.body().get(0).getPartyName() == null &&
                            response.body().get(0).getCandidateName() == null) {
                        TextView empty_text_view = (TextView) findViewById(R.id.empty_text_view);
                        empty_text_view.setVisibility(View.VISIBLE);
                    } else {
                        TextView empty_text_view = (TextView) findViewById(R.id.empty_text_view);
                        empty_text_view.setVisibility(View.GONE);
                        acCandidateList.addAll(response.body());
                        // Called after addAll so it sees every candidate from the response, and
                        // before the adapter is notified.
                        Utils.getCandidateList(acCandidateList);

                    }
                    // Notified on both branches so the ListView reflects the cleared or refilled
                    // list.
                    acCandAdpater.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(Call<ArrayList<CandidateListResponse>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as getAcList but for PC. pcNumber is the constituency number read from the
     * "acNumber" extra.
     */
    private void getPcList(String stateCode,String electionId,int pcNumber){
        final ProgressDialog  progressDialog = CustomProgressDialog.ctor(PastElectionCandidateListActivity.this);
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getEciClientTest();
        // The PC call takes pcNumber in the same position the AC call takes acNumber.
        Call<ArrayList<CandidateListResponse>> call = service.GetCandidatelistPC(stateCode,electionId,pcNumber);
        call.enqueue(new Callback<ArrayList<CandidateListResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<CandidateListResponse>> call, Response<ArrayList<CandidateListResponse>> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                if (response.body() != null) {
                    pcCandidateList.clear();
                    // Same "no candidates" marker test as getAcList; the adapter is notified
                    // inside this branch and again after the if.
                    if (response.body().size() > 0 && response.body().get(0).getPartyName() == null &&
                            response.body().get(0).getCandidateName() == null) {
                        TextView empty_text_view = (TextView) findViewById(R.id.empty_text_view);
                        empty_text_view.setVisibility(View.VISIBLE);
                        if (pcCandAdapter!=null)
                        pcCandAdapter.notifyDataSetChanged();
                    } else {
                        TextView empty_text_view = (TextView) findViewById(R.id.empty_text_view);
                        empty_text_view.setVisibility(View.GONE);
                        pcCandidateList.addAll(response.body());
                        Utils.getCandidateList(pcCandidateList);

                    }
                    pcCandAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(Call<ArrayList<CandidateListResponse>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Shows a bottom dialog that pages through the images of the first entry with app category id
     * 1 in DashboardActivity's static whatNewDetailArrayList.
     */
    void bottomDialog() {
        final Dialog dialog = new Dialog(this,R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_drawer_layout);

        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        window.setGravity(Gravity.BOTTOM);
        // Width and height are both deviceWidth, so the dialog is a square as wide as
        // DashboardActivity measured the screen.
        window.setLayout(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth * 1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.view_pager);
        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<>();
        // The break stops at the first category-1 entry, so only its images are copied; if no
        // entry matches, the pager has no pages.
        for (int i = 0; i < DashboardActivity.whatNewDetailArrayList.size(); i++) {
            WhatNewDetail whatNewDetail = DashboardActivity.whatNewDetailArrayList.get(i);
            if (whatNewDetail.getAppCategoryId() == 1) {
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }
        ImagePagerAdapter adapter =
                new ImagePagerAdapter(whatNewImageDetailArrayList);

        viewPager.setAdapter(adapter);

        CirclePageIndicator circleIndicator = (CirclePageIndicator) dialog.findViewById(R.id.indicator);
        circleIndicator.setRadius(15);
        // The indicator is bound after the adapter is set, so it reads the page count of the
        // filled pager.
        circleIndicator.setViewPager(viewPager);

        dialog.show();
    }
    /**
     * Pages images from a list of WhatNewImageDetail, creating one ImageView per page and filling
     * it with a bitmap loaded asynchronously.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<WhatNewImageDetail> pagerList;
        ImageLoader imageLoader;
        DisplayImageOptions options;

        public ImagePagerAdapter(

                ArrayList<WhatNewImageDetail> pagerItemList) {
            this.pagerList = pagerItemList;
            // ImageLoader is a process-wide singleton; init is called each time this adapter is
            // built, and the options use one placeholder drawable for loading, empty URI and
            // failure, with memory and disk caching on.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(PastElectionCandidateListActivity.this));
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.empty_photo)
                    .showImageForEmptyUri(R.drawable.empty_photo)
                    .showImageOnFail(R.drawable.empty_photo).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                    .build();

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }

        @Override
        public int getCount() {

            // The page count follows the list handed to the constructor; the adapter keeps the
            // caller's list object.
            return pagerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // A new ImageView is made for each page, with 10 pixels of padding on every side.
            final ImageView imageView = new ImageView(PastElectionCandidateListActivity.this);

            int padding = 10;
            imageView.setPadding(padding, padding, padding, padding);
            // The target size is a deviceWidth square, and IN_SAMPLE_POWER_OF_2 lets the loader
            // shrink the decoded bitmap by powers of two toward it.
            ImageSize targetSize = new ImageSize(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth);

            // getImageUrl must return non-null text, since trim is called on it.
            String webPath = pagerList.get(position).getImageUrl();

            // "~" in image paths stands for the server root
            webPath = webPath.trim().replace("~", "http://media.example");


            // loadImage only delivers a bitmap to this listener rather than drawing into a view;
            // failures and cancellations do nothing, so such a page stays empty.
            imageLoader.loadImage(webPath, targetSize, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    // Runs after instantiateItem has returned; imageView is captured as final, so
                    // the late bitmap still reaches the page that asked for it.
                    imageView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });


            ((ViewPager) container).addView(imageView, 0);

            // The returned ImageView is the page key: isViewFromObject compares by identity and
            // destroyItem removes this same view.
            return imageView;

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((ImageView) object);
        }
    }


}
