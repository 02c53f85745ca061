/*
 * Shows candidate-wise trend rows for one AC or PC constituency, chosen by the intent's
 * "contType", "stateId" and "acNumber" extras. On creation, one asynchronous Retrofit request
 * fills a ListView. AC rows go through an adapter bound up front to acCurrentCandidateList, while
 * PC rows get a fresh adapter over pcCandidateList once data arrives. Tapping the winner text
 * fetches a lead and runner-up summary into a dialog, and tapping the bottom strip opens an image
 * pager fed from a static list on DashboardActivity. A separate path writes a Base64 affidavit to
 * external storage and opens it in a PDF viewer.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import eci.com.neologicx.eci.adapter.AcCurrentTrendAdapter;
import eci.com.neologicx.eci.adapter.PcCurrentTrendAdapter;
import eci.com.neologicx.eci.models.CandidateAffidavitResponse;
import eci.com.neologicx.eci.models.TrendResultCandidateModel;
import eci.com.neologicx.eci.models.TrendWinnerCurrentModel;
import eci.com.neologicx.eci.models.WhatNewDetail;
import eci.com.neologicx.eci.models.WhatNewImageDetail;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.CustomProgressDialog;
import eci.com.neologicx.eci.utils.DialogUtils;
import eci.com.neologicx.eci.utils.InternetRetry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AcPcCurrentCanditateTrendActivity extends AppCompatActivity {
    ListView current_trend_candidate_list_view;
    /**
     * This same instance is handed to the AC adapter in onCreate. Replies clear and refill it in
     * place, and it is never reassigned, so the adapter keeps seeing the current rows.
     */
    ArrayList<TrendResultCandidateModel> acCurrentCandidateList =new ArrayList<>();
    /**
     * Backing list for PC rows. A new PcCurrentTrendAdapter is built over it after each reply that
     * carries rows, so pcCurrentTrendAdapter stays null until then.
     */
    ArrayList<TrendResultCandidateModel> pcCandidateList =new ArrayList<>();
    /**
     * Supplies the affidavit file name and Base64 content read by showAffidavit. It must be set
     * before that method runs, or the first dereference throws a NullPointerException.
     */
    CandidateAffidavitResponse candidateAffidavitResponse;
    AcCurrentTrendAdapter acCurrentTrendAdapter;
    PcCurrentTrendAdapter pcCurrentTrendAdapter;
    /**
     * Reads the three extras and wires the two click handlers, then picks the request by contType.
     * "AC" in any letter case loads the AC list, and every other value loads the PC list. The AC
     * adapter is attached before its request, so the list view shows the empty list while the call
     * is in flight.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_candidate_trend_layout);
        // Final because the winner-text click listener captures it and uses it later.
        final String stateCode=getIntent().getStringExtra("stateId");
        String contType=getIntent().getStringExtra("contType");
        // acNumber arrives as a string extra. parseInt throws NumberFormatException if it is
        // missing or not a decimal integer: "12" becomes 12, but "12a" fails before any click
        // handler is set.
        final int acNumber=Integer.parseInt(getIntent().getStringExtra("acNumber"));

        LinearLayout bottom_layout = (LinearLayout) findViewById(R.id.current_trend_bottom_layout);
        bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog();

            }
        });

        current_trend_candidate_list_view=(ListView)findViewById(R.id.current_trend_candidate_list_view);
        TextView winner_detail_text_view=(TextView)findViewById(R.id.current_trend_winner_detail_text_view);
        winner_detail_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constituency number from the intent serves as the id for both the AC and the
                // PC winner lookup.
                getWinnerDetails(stateCode,acNumber);
            }
        });

        if(contType.equalsIgnoreCase("AC")) {
            acCurrentTrendAdapter = new AcCurrentTrendAdapter(AcPcCurrentCanditateTrendActivity.this, acCurrentCandidateList);
            current_trend_candidate_list_view.setAdapter(acCurrentTrendAdapter);
            acCurrentTrendAdapter.notifyDataSetChanged();
            getAcList(stateCode, acNumber);
        }
        else{
            getPcList(stateCode,acNumber);
        }

    }
    /**
     * Checks WRITE_EXTERNAL_STORAGE. If it is already granted, the affidavit is written and opened
     * at once. Otherwise the user is asked with request code 124, and the outcome arrives in
     * onRequestPermissionsResult.
     */
    private void requestForPermissions() {
        int result = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
        } else {
            showAffidavit();
        }
    }



    /**
     * Both branches call showAffidavit, so it runs whether or not the first result is a grant. An
     * empty grantResults array, as from a dismissed prompt, takes the else branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showAffidavit();
        } else {
            showAffidavit();
        }
    }

    /**
     * Creates an EciApp folder under the external storage root if needed, decodes the Base64
     * affidavit into a file named by the response, and then opens it. The response's file name
     * decides the exact path inside that folder.
     */
    private void showAffidavit() {
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "EciApp";
         File projDir = new File(dirPath);
        if (!projDir.exists())
            projDir.mkdirs();
        File data = new File(projDir, candidateAffidavitResponse.getFileName());
        FileOutputStream fos;
      try{
            // Resolves the target and returns without writing if it falls outside the folder. For
            // example, "../x.pdf" canonicalises to a path directly under the storage root, which
            // lacks the folder prefix plus separator, so nothing is written or opened.
            if (!data.getCanonicalPath().startsWith(projDir.getCanonicalPath() + File.separator)) {
                return;
            }
            // FileOutputStream truncates an existing file of the same name, so viewing the same
            // affidavit again overwrites the earlier copy.
            fos = new FileOutputStream(data);
            fos.write(Base64.decode(candidateAffidavitResponse.getAffidavitArray()));
            fos.close();
            // Reached only after a successful write and close. Any exception above skips the
            // viewer and is only printed.
            viewPdf(candidateAffidavitResponse.getFileName(), "EciApp");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the path that showAffidavit wrote from the storage root, folder and file name. It
     * wraps that path in a file Uri and asks any app that handles PDF views to open it.
     */
    private void viewPdf(String file, String directory) {
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/" + directory + "/" + file);
        Uri path = Uri.fromFile(pdfFile);

        // Setting the intent for pdf reader
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            // With no app able to view PDFs, the user sees a short toast instead of the activity
            // crashing.
            Toast.makeText(AcPcCurrentCanditateTrendActivity.this, "Can't read pdf file", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows a non-cancelable spinner, then requests the lead and runner-up summary from the AC or
     * PC endpoint. The endpoint follows contType, which is read from the intent again at tap time.
     * The spinner is dismissed in both callbacks, and a failed call shows nothing further.
     */
    private void getWinnerDetails(String stateId,int acId){
        final ProgressDialog progressDialog= CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getNewEciClient();
        Call<ArrayList<TrendWinnerCurrentModel>> call;
        if(getIntent().getStringExtra("contType").equalsIgnoreCase("AC")){
            call = service.GetACtrendsresultWinnerRunnerup(stateId,acId);
        }
        else{
            call = service.GetPCtrendsresultWinnerRunnerup(stateId,acId);
        }
        call.enqueue(new Callback<ArrayList<TrendWinnerCurrentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<TrendWinnerCurrentModel>> call, Response<ArrayList<TrendWinnerCurrentModel>> response) {
                System.out.println("response is"+String.valueOf(response.body()));
                progressDialog.dismiss();
                // A null body, as Retrofit gives for a non-success HTTP status, leaves the screen
                // unchanged apart from the dismissed spinner.
                if(response.body()!=null) {
                     // Only the first entry is used. An empty reply, or a blank lead candidate
                     // name or party, is treated as no result yet, and the message below is shown
                     // instead.
                     if(!response.body().isEmpty()&&!TextUtils.isEmpty(response.body().get(0).getLeadCandidateName())&&!TextUtils.isEmpty(response.body().get(0).getLeadCandidateParty())){
                              DialogUtils.getCurrentWinnerDialog(AcPcCurrentCanditateTrendActivity.this,response.body().get(0));
                     }
                     else{
                         DialogUtils.getConfirmationDialog(AcPcCurrentCanditateTrendActivity.this,"Counting not started or data is not available right now.");
                     }
                  }
                }

            @Override
            public void onFailure(Call<ArrayList<TrendWinnerCurrentModel>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Fetches the candidate rows for one AC constituency and refreshes the existing AC adapter in
     * place. The arguments are final so that the retry callback can call this method again with
     * the same values.
     */
    private void getAcList(final String stateId, final int acId){
        final ProgressDialog progressDialog= CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getNewEciClient();
        Call<ArrayList<TrendResultCandidateModel>>  call = service.GetACtrendsresultCandidatewise(stateId,acId);
        call.enqueue(new Callback<ArrayList<TrendResultCandidateModel>>() {
            @Override
            public void onResponse(Call<ArrayList<TrendResultCandidateModel>> call, Response<ArrayList<TrendResultCandidateModel>> response) {
                System.out.println("response ac is"+String.valueOf(response.body()));
                progressDialog.dismiss();
                if(response.body()!=null) {
                    // Clearing first makes each reply with a body replace the rows rather than
                    // append to them.
                    acCurrentCandidateList.clear();
                     // The server marks "no data" with a first row whose party and candidate names
                     // are both null. Then the list stays empty and the empty-state text is shown:
                     // a reply of one such row leaves zero rows and a visible message. An empty
                     // array takes the else branch instead, with zero rows added and the empty
                     // text hidden.
                     if(response.body().size()>0&&response.body().get(0).getPartyName()==null&&response.body().get(0).getCandidateName()==null) {
                         TextView empty_text_view=(TextView)findViewById(R.id.current_trend_empty_text_view);
                         empty_text_view.setVisibility(View.VISIBLE);
                         acCurrentTrendAdapter.notifyDataSetChanged();
                     }
                    else{
                        TextView empty_text_view=(TextView)findViewById(R.id.current_trend_empty_text_view);
                         current_trend_candidate_list_view.setVisibility(View.VISIBLE);
                         empty_text_view.setVisibility(View.GONE);

                         acCurrentCandidateList.addAll(response.body());
                         acCurrentTrendAdapter.notifyDataSetChanged();
                         current_trend_candidate_list_view.invalidate();
                     }
                    acCurrentTrendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<TrendResultCandidateModel>> call, Throwable t) {
                progressDialog.dismiss();
                // I/O and timeout failures open a retry dialog, and a positive answer repeats this
                // same request. Any other throwable shows the generic error string.
                if(t instanceof IOException || t instanceof TimeoutException)
                {
                    new InternetRetry(new InternetRetry.InternetDialogCallback() {
                        @Override
                        public void getInternetDialogResponse(Boolean isRetryButtonClicked) {
                            if(isRetryButtonClicked)
                                getAcList(stateId, acId);

                        }
                    }, AcPcCurrentCanditateTrendActivity.this);
                }
                else{
                    DialogUtils.getConfirmationDialog(AcPcCurrentCanditateTrendActivity.this, getResources().getString(R.string.some_error));
                }

            }
        });
    }
    /**
     * Follows the same flow as getAcList for PC constituencies. Here, though, the adapter exists
     * only after rows have arrived once, so both refresh calls guard against a null adapter when
     * the first reply is the no-data row.
     */
    private void getPcList(final String stateId, final int acId){
        final ProgressDialog progressDialog= CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getNewEciClient();
        Call<ArrayList<TrendResultCandidateModel>> call = service.GetPCtrendsresultCandidatewise(stateId,acId);
        call.enqueue(new Callback<ArrayList<TrendResultCandidateModel>>() {
            @Override
            public void onResponse(Call<ArrayList<TrendResultCandidateModel>> call, Response<ArrayList<TrendResultCandidateModel>> response) {
                System.out.println("response is"+String.valueOf(response.body()));
                progressDialog.dismiss();
                if(response.body()!=null) {
                    pcCandidateList.clear();
                    // The same no-data rule as the AC list applies: a first row with both names
                    // null shows the empty text and adds nothing.
                    if(response.body().size()>0&&response.body().get(0).getPartyName()==null&&response.body().get(0).getCandidateName()==null) {
                        TextView empty_text_view=(TextView)findViewById(R.id.current_trend_empty_text_view);
                        empty_text_view.setVisibility(View.VISIBLE);
                        if(pcCurrentTrendAdapter!=null)
                            pcCurrentTrendAdapter.notifyDataSetChanged();
                    }
                    else{
                        TextView empty_text_view=(TextView)findViewById(R.id.current_trend_empty_text_view);
                        empty_text_view.setVisibility(View.GONE);
                        pcCandidateList.addAll(response.body());
                        // The filled list passes through this helper before the new adapter is
                        // built over it.
                        eci.com.neologicx.eci.utils.Utils.getCurrentCandidateList(pcCandidateList);
                         // Every reply with rows replaces the previous adapter, so a retry rebinds
                         // the list view rather than reusing the old adapter.
                         pcCurrentTrendAdapter = new PcCurrentTrendAdapter(AcPcCurrentCanditateTrendActivity.this,pcCandidateList);
                        current_trend_candidate_list_view.setAdapter(pcCurrentTrendAdapter);
                        pcCurrentTrendAdapter.notifyDataSetChanged();
                    }
                    if(pcCurrentTrendAdapter!=null)
                        pcCurrentTrendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<TrendResultCandidateModel>> call, Throwable t) {
                progressDialog.dismiss();
                if(t instanceof IOException || t instanceof TimeoutException)
                {
                    new InternetRetry(new InternetRetry.InternetDialogCallback() {
                        @Override
                        public void getInternetDialogResponse(Boolean isRetryButtonClicked) {
                            // Declining the retry leaves the list and empty text as they were
                            // before the failed call.
                            if(isRetryButtonClicked)
                                getPcList(stateId, acId);

                        }
                    }, AcPcCurrentCanditateTrendActivity.this);
                }
                else{
                    DialogUtils.getConfirmationDialog(AcPcCurrentCanditateTrendActivity.this, getResources().getString(R.string.some_error));
                }
            }
        });
    }
    /**
     * Opens a bottom-anchored dialog holding a paged image carousel with a circle indicator. The
     * back key or a touch outside closes it. Both window dimensions use the width stored on
     * DashboardActivity, so the window is square: a width of 1080 gives 1080 by 1080.
     */
    void bottomDialog()
    {
        Dialog dialog=new Dialog(this,R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_drawer_layout);
        Window window=dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(DashboardActivity.deviceWidth,DashboardActivity.deviceWidth*1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        ViewPager viewPager =
                (ViewPager)dialog.findViewById(R.id.view_pager);
        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList=new ArrayList<>();
        // Takes images only from the first entry whose app category id is 1, then stops. If no
        // entry matches, the pager gets an empty list and shows no pages. The static list must be
        // non-null here, since the loop dereferences it.
        for(WhatNewDetail whatNewDetail:DashboardActivity.whatNewDetailArrayList)
        {
            if(whatNewDetail.getAppCategoryId()==1)
            {
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }

        ImagePagerAdapter adapter = new ImagePagerAdapter(whatNewImageDetailArrayList);
        viewPager.setAdapter(adapter);
        CirclePageIndicator circleIndicator = (CirclePageIndicator)dialog.findViewById(R.id.indicator);
        circleIndicator.setRadius(15);
        circleIndicator.setViewPager(viewPager);
        dialog.show();

    }
    /**
     * Serves one padded ImageView per image record. Views are created as the pager asks for pages
     * and removed when it drops them, and each view is its own page key.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<WhatNewImageDetail> pagerList;
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options;
        public ImagePagerAdapter(ArrayList<WhatNewImageDetail> pagerItemList) {
            this.pagerList = pagerItemList;
            imageLoader.init(ImageLoaderConfiguration.createDefault(AcPcCurrentCanditateTrendActivity.this));
            // One placeholder covers loading, an empty URI and failure. Decoded images are
            // downsampled by powers of two, honour EXIF orientation, and are cached both in memory
            // and on disk.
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
         * Removes the page view added in instantiateItem. The cast holds because every page object
         * this adapter returns is an ImageView.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }
        @Override
        public int getCount() {
            // The page count follows the list given at construction, which is zero when no
            // category matched.
            return pagerList.size();
        }
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(AcPcCurrentCanditateTrendActivity.this);
            imageView.setPadding(10, 10, 10, 10);
            // Images are requested at the device width in both dimensions, the same square used
            // for the dialog window.
            ImageSize mImageSize = new ImageSize(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth);
            // The stored URL is trimmed, and every "~" is replaced by a fixed host prefix, turning
            // a site-relative path into an absolute URL. A null URL would throw here.
            String url = pagerList.get(position).getImageUrl().trim().replace("~", "http://images.example");
            // The bitmap is fetched asynchronously and set on the view on completion. No view is
            // passed to the loader, so the placeholder is set here while loading and on failure.
            imageLoader.loadImage(url, mImageSize, options, new ImageLoadingListener() {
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
                    // Runs on completion of the asynchronous load and swaps the placeholder for
                    // the decoded bitmap on the captured view.
                    imageView.setImageBitmap(loadedImage);
                }
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
            ((ViewPager) container).addView(imageView, 0);
            // The returned view is the page object that isViewFromObject compares by identity and
            // that destroyItem later removes.
            return imageView;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((ImageView) object);
        }
    }
}
