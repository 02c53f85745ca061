/*
 * Builds a screen of entries, each with a description that collapses to two lines behind a
 * More/Less toggle and an action button. Five buttons stand for external apps: onResume labels
 * each OPEN or INSTALL by asking the package manager whether its package is present, and onClick
 * reads that label back to either launch the app or view a download link. Other buttons start
 * BaseActivity with extras that choose a fragment, one of them through a language-choice dialog
 * first. Tapping the bottom layout opens a slide-up dialog that pages through images taken from
 * DashboardActivity's shared list and loaded asynchronously with Universal Image Loader.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.Dialog;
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
import android.widget.AdapterView;
import android.widget.Button;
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
import eci.com.neologicx.eci.models.WhatNewDetail;
import eci.com.neologicx.eci.models.WhatNewImageDetail;
import eci.com.neologicx.eci.utils.Constants;

import java.util.ArrayList;

/**
 * Registers itself as the click listener for every action button so a single switch in onClick
 * dispatches them; toggles and the bottom layout use their own anonymous listeners.
 */
public class NewElectionOfficalActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Wires views only; the OPEN/INSTALL labels are not set here but in onResume, which the
     * lifecycle runs after onCreate and before the user can tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_election_offical);

        Button download_open_button_4 = (Button) findViewById(R.id.download_open_button_4);
        Button download_open_button_3 = (Button) findViewById(R.id.download_open_button_3);
        Button download_open_button_2 = (Button) findViewById(R.id.download_open_button_2);
        Button download_open_button_1 = (Button) findViewById(R.id.download_open_button_1);
        // These five buttons are declared final but are later looked up again by id in onClick and
        // onResume, so the references here are used only to attach the listener.
        final Button button_evm_tracking = (Button) findViewById(R.id.evm_tracking_download_open_button);
        final Button button_due_constitution = (Button) findViewById(R.id.due_constitution_download_open_button);
        final Button button_eronet = (Button) findViewById(R.id.eronet_download_open_button);
        final Button button_eci_polling_station = (Button) findViewById(R.id.eci_polling_station_download_open_button);
        final Button button_poll_day_report = (Button) findViewById(R.id.poll_day_report_download_open_button);

        // Each description view pairs with the More view declared in the same position of the
        // block below; the toggles rely on that pairing.
        final TextView textView1 = (TextView) findViewById(R.id.description_text_view_1);
        final TextView textView2 = (TextView) findViewById(R.id.description_text_view_3);
        final TextView textView3 = (TextView) findViewById(R.id.description_text_view_4);
        final TextView textView_evm_tracking = (TextView) findViewById(R.id.evm_tracking_description_text_view);
        final TextView textView_due_constitution = (TextView) findViewById(R.id.due_constitution_description_text_view);
        final TextView eronet = (TextView) findViewById(R.id.eronet_description_text_view);
        final TextView eci_polling_station = (TextView) findViewById(R.id.eci_polling_station_description_text_view);
        final TextView textView_poll_day_report = (TextView) findViewById(R.id.poll_day_report_description_text_view);

        final TextView moreText1 = (TextView) findViewById(R.id.more_text_view_1);
        final TextView moreText2 = (TextView) findViewById(R.id.more_text_view_3);
        final TextView moreText3 = (TextView) findViewById(R.id.more_text_view_4);
        final TextView moreText_evm_tracking = (TextView) findViewById(R.id.evm_tracking_more_text_view);
        final TextView moreText_due_constitution = (TextView) findViewById(R.id.due_constitution_more_text_view);
        final TextView more_eronet = (TextView) findViewById(R.id.eronet_more_text_view);
        final TextView more_eci_polling_station = (TextView) findViewById(R.id.eci_polling_station_more_text_view);
        final TextView moreText_poll_day = (TextView) findViewById(R.id.poll_day_report_more_text_view);

        // Every button routed to this activity's onClick must have a case there, otherwise the
        // click is silently ignored by the switch.
        download_open_button_4.setOnClickListener(this);
        download_open_button_3.setOnClickListener(this);
        download_open_button_1.setOnClickListener(this);
        download_open_button_2.setOnClickListener(this);
        button_evm_tracking.setOnClickListener(this);
        button_due_constitution.setOnClickListener(this);
        button_eronet.setOnClickListener(this);
        button_eci_polling_station.setOnClickListener(this);
        button_poll_day_report.setOnClickListener(this);

        LinearLayout bottom_layout=(LinearLayout)findViewById(R.id.bottom_layout);

        // The whole bottom strip acts as the trigger for the image dialog; nothing else opens it.
        bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog();
            }
        });

        // getLineCount reports 0 until the TextView has been laid out, so the check is posted to
        // run after layout; run directly here it would hide every More link.
        textView_evm_tracking.post(new Runnable() {
            @Override
            public void run() {
                // The threshold of 2 matches the collapsed setMaxLines(2) used by the toggle, so a
                // three-line description shows More while a one- or two-line one hides it.
                if(textView_evm_tracking.getLineCount()>2){
                    moreText_evm_tracking.setVisibility(View.VISIBLE);
                }else{
                    moreText_evm_tracking.setVisibility(View.GONE);
                }
            }
        });

        textView_due_constitution.post(new Runnable() {
            @Override
            public void run() {
                if(textView_due_constitution.getLineCount()>2){
                    moreText_due_constitution.setVisibility(View.VISIBLE);
                }else{
                    moreText_due_constitution.setVisibility(View.GONE);
                }
            }
        });

        eronet.post(new Runnable() {
            @Override
            public void run() {
                if(eronet.getLineCount()>2){
                    more_eronet.setVisibility(View.VISIBLE);
                }else{
                    more_eronet.setVisibility(View.GONE);
                }
            }
        });

        eci_polling_station.post(new Runnable() {
            @Override
            public void run() {
                if(eci_polling_station.getLineCount()>2){
                    more_eci_polling_station.setVisibility(View.VISIBLE);
                }else{
                    more_eci_polling_station.setVisibility(View.GONE);
                }
            }
        });

        textView_poll_day_report.post(new Runnable() {
            @Override
            public void run() {
                if(textView_poll_day_report.getLineCount()>2){
                    moreText_poll_day.setVisibility(View.VISIBLE);
                }else{
                    moreText_poll_day.setVisibility(View.GONE);
                }
            }
        });

        // Same post-layout check as above, for the first generic description.
        textView1.post(new Runnable() {
            @Override
            public void run() {
                if(textView1.getLineCount()>2){
                    moreText1.setVisibility(View.VISIBLE);
                }else{
                    moreText1.setVisibility(View.GONE);
                }
            }
        });

        // The view named textView3 is bound to description_text_view_4 and moreText3 to
        // more_text_view_4, so this pair governs the fourth block in the layout.
        textView3.post(new Runnable() {
            @Override
            public void run() {
                if(textView3.getLineCount()>2){
                    moreText3.setVisibility(View.VISIBLE);
                }else{
                    moreText3.setVisibility(View.GONE);
                }
            }
        });

        // textView2 and moreText2 come from the _3 ids, so this pair governs the third block in
        // the layout.
        textView2.post(new Runnable() {
            @Override
            public void run() {
                if(textView2.getLineCount()>2){
                    moreText2.setVisibility(View.VISIBLE);
                }else{
                    moreText2.setVisibility(View.GONE);
                }
            }
        });

        // The link's own text is the only expand/collapse state; it is compared trimmed and
        // ignoring case so both the layout's initial text and the "More" written below match.
        moreText_evm_tracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreText_evm_tracking.getText().toString().trim().equalsIgnoreCase("more")){
                    // Expanding allows up to 20 lines, so a description longer than 20 lines still
                    // stays clipped even when expanded.
                    textView_evm_tracking.setMaxLines(20);
                    textView_evm_tracking.invalidate();
                    moreText_evm_tracking.setText("Less");
                }else{
                    // Collapsing back to 2 keeps the view consistent with the threshold used by
                    // the posted visibility check.
                    textView_evm_tracking.setMaxLines(2);
                    textView_evm_tracking.invalidate();
                    moreText_evm_tracking.setText("More");
                }
            }
        });

        // Identical toggle logic; each listener captures its own final view pair, so changing one
        // block does not affect another.
        moreText_due_constitution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreText_due_constitution.getText().toString().trim().equalsIgnoreCase("more")){
                    textView_due_constitution.setMaxLines(20);
                    textView_due_constitution.invalidate();
                    moreText_due_constitution.setText("Less");
                }else{
                    textView_due_constitution.setMaxLines(2);
                    textView_due_constitution.invalidate();
                    moreText_due_constitution.setText("More");
                }
            }
        });

        more_eronet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(more_eronet.getText().toString().trim().equalsIgnoreCase("more")){
                    eronet.setMaxLines(20);
                    eronet.invalidate();
                    more_eronet.setText("Less");
                }else{
                    eronet.setMaxLines(2);
                    eronet.invalidate();
                    more_eronet.setText("More");
                }
            }
        });

        more_eci_polling_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(more_eci_polling_station.getText().toString().trim().equalsIgnoreCase("more")){
                    eci_polling_station.setMaxLines(20);
                    eci_polling_station.invalidate();
                    more_eci_polling_station.setText("Less");
                }else{
                    eci_polling_station.setMaxLines(2);
                    eci_polling_station.invalidate();
                    more_eci_polling_station.setText("More");
                }
            }
        });

        moreText_poll_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreText_poll_day.getText().toString().trim().equalsIgnoreCase("more")){
                    textView_poll_day_report.setMaxLines(20);
                    textView_poll_day_report.invalidate();
                    moreText_poll_day.setText("Less");
                }else{
                    textView_poll_day_report.setMaxLines(2);
                    textView_poll_day_report.invalidate();
                    moreText_poll_day.setText("More");
                }
            }
        });

        // Toggle for the first generic description, same rule: "more" expands to 20 lines and
        // relabels to Less, anything else collapses to 2.
        moreText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreText1.getText().toString().trim().equalsIgnoreCase("more")){
                    textView1.setMaxLines(20);
                    textView1.invalidate();
                    moreText1.setText("Less");
                }else{
                    textView1.setMaxLines(2);
                    textView1.invalidate();
                    moreText1.setText("More");
                }
            }
        });

        moreText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreText3.getText().toString().trim().equalsIgnoreCase("more")){
                    textView3.setMaxLines(20);
                    textView3.invalidate();
                    moreText3.setText("Less");
                }else{
                    textView3.setMaxLines(2);
                    textView3.invalidate();
                    moreText3.setText("More");
                }
            }
        });

        moreText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreText2.getText().toString().trim().equalsIgnoreCase("more")){
                    textView2.setMaxLines(20);
                    textView2.invalidate();
                    moreText2.setText("Less");
                }else{
                    textView2.setMaxLines(2);
                    textView2.invalidate();
                    moreText2.setText("More");
                }
            }
        });
    }

    /**
     * Dispatches by view id; the five external-app cases read the label that onResume set, so the
     * label text must stay exactly "INSTALL" for the download branch to be taken.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.download_open_button_1:
                // English or Hindi is chosen in a dialog before BaseActivity is started, so no
                // intent is built here.
                chooseLanguageDialog();
                break;
            case R.id.download_open_button_3:
                // The "type" extra selects which content the web view fragment shows; "nomination"
                // here, "english" or "hindi" from the language dialog.
                Intent intent1 = new Intent(NewElectionOfficalActivity.this, BaseActivity.class);
                intent1.putExtra("type", "nomination");
                intent1.putExtra("fragmentType", Constants.WEB_VIEW_FRAGMENT);
                startActivity(intent1);
                break;

            case R.id.download_open_button_4:
                Intent intent3 = new Intent(NewElectionOfficalActivity.this, BaseActivity.class);
                // No "type" extra is passed for the schedule fragment, only the fragment selector.
                intent3.putExtra("fragmentType", Constants.SCHEDULE_FRAGMENT);
                startActivity(intent3);
                break;

            case R.id.evm_tracking_download_open_button:
                Button button = (Button) findViewById(R.id.evm_tracking_download_open_button);
                // The comparison ignores case, so it matches the upper-case label set in onResume;
                // any other label, in practice "OPEN", takes the launch branch.
                if(button.getText().toString().equalsIgnoreCase("INSTALL")){
                    String url = "https://drive.google.com/open?id=0Bxy6uGu9uGVqV0EwcDdReG83WW8";
                    // ACTION_VIEW on an https URI hands the link to whatever app handles it,
                    // typically a browser, rather than installing anything directly.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }else{
                    // openApp's boolean result is discarded, so if the package has no launch
                    // intent the click does nothing visible.
                    openApp(this, "in.gov.mgov.ecievm");
                }

                break;

            case R.id.due_constitution_download_open_button:
                // Each remaining app case repeats the same pattern with its own link and package
                // name; the package string must match the one checked in onResume or the label and
                // action disagree.
                Button due_constitution_button =  (Button)findViewById(R.id.due_constitution_download_open_button);
                if(due_constitution_button.getText().toString().equalsIgnoreCase("INSTALL")){
                    String url = "https://drive.google.com/open?id=0Bxy6uGu9uGVqekYyRDJCZy1INm8";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }else{
                    openApp(this,"in.gov.mgov.dueconstitution");
                }

                break;

            case R.id.eronet_download_open_button:
                Button eronetButton =  (Button)findViewById(R.id.eronet_download_open_button);
                if(eronetButton.getText().toString().equalsIgnoreCase("INSTALL")){
                    String url = "https://drive.google.com/open?id=0Bxy6uGu9uGVqaEtUMGluVUhRbHc";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }else{
                    openApp(this, "cdac.gov.mgov.in.ecinet");
                }

                break;

            case R.id.eci_polling_station_download_open_button:
                Button ecipollingstationButton =  (Button)findViewById(R.id.eci_polling_station_download_open_button);
                if(ecipollingstationButton.getText().toString().equalsIgnoreCase("INSTALL")){
                    String url = "https://drive.google.com/open?id=0Bxy6uGu9uGVqMGtLNmN0WVQ3MmM";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }else{
                    openApp(this, "in.eci.polling.station.location");
                }

                break;
            case R.id.poll_day_report_download_open_button:
                Button ecipolldayreportButton =  (Button)findViewById(R.id.poll_day_report_download_open_button);
                if(ecipolldayreportButton.getText().toString().equalsIgnoreCase("INSTALL")){
                    String url = "https://drive.google.com/open?id=0Bxy6uGu9uGVqY1BIRnplTjBVa2s";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }else{
                    openApp(this, "in.gov.eci.electionpolldayreport");
                }

                break;



            // Has a case so the click is consumed, but performs no action.
            case R.id.download_open_button_2:
                break;
        }
    }
    /**
     * Runs after onCreate and again whenever the user returns, for example after installing an app
     * from one of the download links, so labels reflect the current install state each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Button evm_tracking_button = (Button)findViewById(R.id.evm_tracking_download_open_button);
        Button due_constitution_button = (Button)findViewById(R.id.due_constitution_download_open_button);
        Button eronet_button = (Button)findViewById(R.id.eronet_download_open_button);
        Button eci_polling_station_button = (Button)findViewById(R.id.eci_polling_station_download_open_button);
        Button poll_day_report_button = (Button)findViewById(R.id.poll_day_report_download_open_button);
        // Uses the application context only to reach the package manager; the result decides
        // whether onClick later launches or downloads.
        if(isAppInstalled(getApplicationContext(),"in.gov.mgov.ecievm")){
            evm_tracking_button.setText("OPEN");
        }else {
            evm_tracking_button.setText("INSTALL");
        }
        if(isAppInstalled(getApplicationContext(),"in.gov.mgov.dueconstitution")){
            due_constitution_button.setText("OPEN");
        }else {
            due_constitution_button.setText("INSTALL");
        }
        if(isAppInstalled(getApplicationContext(),"cdac.gov.mgov.in.ecinet")){
            eronet_button.setText("OPEN");
        }else{
            eronet_button.setText("INSTALL");
        }
        if(isAppInstalled(getApplicationContext(),"in.eci.polling.station.location")){
            eci_polling_station_button.setText("OPEN");
        }else {
            eci_polling_station_button.setText("INSTALL");
        }
        if(isAppInstalled(getApplicationContext(),"in.gov.eci.electionpolldayreport")){
            poll_day_report_button.setText("OPEN");
        }else {
            poll_day_report_button.setText("INSTALL");
        }

    }

    /**
     * Builds a fresh dialog on each call; the list holds two entries whose order determines the
     * mapping in the item click handler.
     */
    void chooseLanguageDialog() {

        final ArrayList<LanguageModel> languageModelArrayList = new ArrayList<LanguageModel>();
        languageModelArrayList.add(new LanguageModel(1, "English"));
        languageModelArrayList.add(new LanguageModel(2, "Hindi"));

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.choose_lang_dialog_layout);
        // The list view belongs to the dialog's content, so it must be looked up on the dialog
        // after setContentView, not on the activity.
        ListView filterListView = (ListView) dialog.findViewById(R.id.filterListView);

        LanguageAdapter langAdapter = new LanguageAdapter(getApplicationContext(), languageModelArrayList);
        filterListView.setAdapter(langAdapter);
        filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position + 1 == 1 is true only for position 0, the English row; every other
                // position, here only position 1, falls to Hindi.
                if(position+1  == 1){
                    Intent intent1 = new Intent(NewElectionOfficalActivity.this, BaseActivity.class);
                    intent1.putExtra("type", "english");
                    intent1.putExtra("fragmentType", Constants.WEB_VIEW_FRAGMENT);
                    startActivity(intent1);
                }else{
                    Intent intent1 = new Intent(NewElectionOfficalActivity.this, BaseActivity.class);
                    intent1.putExtra("type", "hindi");
                    intent1.putExtra("fragmentType", Constants.WEB_VIEW_FRAGMENT);
                    startActivity(intent1);
                }


                // Dismissed after starting the activity so the dialog is not left showing when the
                // user comes back.
                dialog.dismiss();
            }
        });

        // Tapping outside or pressing back closes the dialog without starting anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * getApplicationInfo throws NameNotFoundException when no package with that name is installed,
     * so reaching the next line means it exists; flags 0 requests no extra metadata.
     */
    public static boolean isAppInstalled(Context ctx, String pkgName) {
        try {
            ctx.getPackageManager().getApplicationInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Returns true only when a launch intent was found and startActivity returned without
     * throwing; a package that is missing or has no launcher activity yields false.
     */
    public static boolean openApp(Context ctx, String pkgName) {
        boolean isOPend = false;
        final PackageManager pm = ctx.getPackageManager();
        try {
            Intent launchIntent = null;
            // CUPCAKE is API level 3, so on any device this app can run on the branch always
            // executes and launchIntent is whatever the package manager returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                // Null is returned for a package that is absent or exposes no launcher entry
                // point, which skips the start below.
                launchIntent = pm.getLaunchIntentForPackage(pkgName);
            }
            if (launchIntent != null) {
                // Adding the launcher category makes the intent match the app's launcher activity
                // the same way a home screen tap would.
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                ctx.startActivity(launchIntent);
                isOPend = true;
            }
        } catch (Exception e) {
            isOPend = false;
        }
        return isOPend;
    }

    /**
     * Tries the store app first through the market: scheme; when no installed app handles that
     * scheme, ActivityNotFoundException triggers the https fallback, which a browser can open.
     */
    public static void installApp(Context ctx, String pkgName) {
        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
        } catch (ActivityNotFoundException anfe) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + pkgName)));
        }
    }

    /**
     * Shows a square image pager anchored at the bottom: width and height are both
     * DashboardActivity.deviceWidth, so with a width of 1080 the window is 1080 by 1080.
     */
    void bottomDialog() {

        final Dialog dialog = new Dialog(NewElectionOfficalActivity.this,R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_drawer_layout);

        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(DashboardActivity.deviceWidth,DashboardActivity.deviceWidth*1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        ViewPager viewPager = (ViewPager)dialog.findViewById(R.id.view_pager);

        // Only the first WhatNewDetail with category id 1 contributes images; the break ignores
        // later matches, and with no match the pager gets an empty list and shows no pages.
        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<>();
        // DashboardActivity.whatNewDetailArrayList is read directly as shared static state, so it
        // must be non-null when the bottom strip is tapped.
        for (WhatNewDetail whatNewDetail: DashboardActivity.whatNewDetailArrayList) {
            if(whatNewDetail.getAppCategoryId() == 1){
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(whatNewImageDetailArrayList);
        viewPager.setAdapter(adapter);

        CirclePageIndicator indicator = (CirclePageIndicator)dialog.findViewById(R.id.indicator);
        // The indicator radius is set before binding so its dots are drawn at that size from the
        // first page.
        indicator.setRadius(15);
        indicator.setViewPager(viewPager);

        dialog.show();
    }

    /**
     * Pages are plain ImageViews created on demand; the ImageView itself serves as the page key
     * returned by instantiateItem and checked in isViewFromObject.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * ImageLoader is a process-wide singleton, so this field points at the same loader for
         * every adapter instance.
         */
        ImageLoader imageLoader = ImageLoader.getInstance();

        private ArrayList<WhatNewImageDetail> pagerList;
        DisplayImageOptions options;

        public ImagePagerAdapter(ArrayList<WhatNewImageDetail> pagerItemList) {
            this.pagerList = pagerItemList;
            // The loader must be initialised before any loadImage call, so init runs in the
            // constructor, ahead of the first instantiateItem.
            imageLoader.init(ImageLoaderConfiguration.createDefault(NewElectionOfficalActivity.this));

            // Memory and disk caching avoid refetching when pages are revisited; power-of-two
            // subsampling decodes no larger than needed, and EXIF params respect the photo's
            // stored orientation.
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
         * Removes the same ImageView that instantiateItem added, since that view was returned as
         * the page object.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }

        /**
         * The page count comes straight from the list, so an empty list leaves the pager with no
         * pages.
         */
        @Override
        public int getCount() {
            return pagerList.size();
        }

        /**
         * Creates a new ImageView for each page and adds it to the pager immediately; its bitmap
         * arrives later through the listener, so the page looks empty until loading completes.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            final ImageView imageView = new ImageView(NewElectionOfficalActivity.this);
            imageView.setPadding(10, 10, 10, 10);
            // Decoding targets a square of deviceWidth pixels to match the dialog size set in
            // bottomDialog.
            ImageSize targetSize = new ImageSize(DashboardActivity.deviceWidth, DashboardActivity.deviceWidth);

            // image paths from the server are relative ("~/...")
            String url = pagerList.get(position).getImageUrl().trim().replace("~","http://content.example");


            // The image is fetched asynchronously and not bound to the view by the loader, so only
            // the completion callback puts a bitmap on the page.
            imageLoader.loadImage(url, targetSize, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The ImageView is captured as final so this callback can update the page it
                    // was created for even if other pages load in between.
                    imageView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

            ((ViewPager) container).addView(imageView, 0);
            // Returning the view itself makes it the key that isViewFromObject compares by
            // identity.
            return imageView;
        }

        /**
         * Reference equality is enough because each page's object is exactly the ImageView added
         * to the container.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((ImageView) object);
        }
    }
}
