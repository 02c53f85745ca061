/*
 * Shows a filterable list of apps fetched from a REST service and drives installing them through
 * the store. onCreate starts four asynchronous requests, for states, categories, keywords and
 * apps; each response refills a static list, and the first three also wire up the matching filter
 * or search control. Every change to the app list or to the state and category choice goes through
 * addAlltheApplications, which filters appArrayList in memory and rebinds the ListView.
 * Install-all opens the store page for the first app not yet installed, and while isAllSelected
 * stays true each broadcast to the registered action repeats that for the next one, restarting the
 * activity once none remain. A bottom dialog pages through images taken from DashboardActivity's
 * shared list.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.AppCategory;
import eci.com.neologicx.eci.models.AppDetail;
import eci.com.neologicx.eci.models.AppListResponse;
import eci.com.neologicx.eci.models.AppListResultWithKeyword;
import eci.com.neologicx.eci.models.BasicRequest;
import eci.com.neologicx.eci.models.Category;
import eci.com.neologicx.eci.models.CategoryResponse;
import eci.com.neologicx.eci.models.GetAppRequestModel;
import eci.com.neologicx.eci.models.GetAppWithKeywordRequest;
import eci.com.neologicx.eci.models.GetKeywordResult;
import eci.com.neologicx.eci.models.Keyword;
import eci.com.neologicx.eci.models.KeywordRequest;
import eci.com.neologicx.eci.models.State;
import eci.com.neologicx.eci.models.StateListResponse;
import eci.com.neologicx.eci.models.WhatNewDetail;
import eci.com.neologicx.eci.models.WhatNewImageDetail;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.Constants;
import eci.com.neologicx.eci.utils.CustomProgressDialog;
import eci.com.neologicx.eci.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExistingVoterDashboard  extends Activity implements View.OnClickListener{

    /**
     * Static and public, so any code can read it without holding an instance.
     */
    public static boolean isActive=false;
    /** Instances created and not yet destroyed; the last one to go clears isActive. */
    private static int instanceCount = 0;
    /**
     * Set by the install-all button and cleared in onDestroy; while true, every broadcast this
     * activity receives opens the store for the next missing app. Being static, it is still true
     * in the instance started by installAllApps until the finishing instance's onDestroy clears
     * it.
     */
    private static boolean isAllSelected = false;
    /**
     * Both are null until the first addAlltheApplications call, which is how that method and
     * onResume tell whether the list has been built.
     */
    ListView appListView;
    BaseAdapter adapter;
    /**
     * Read by bottomDialog to size its window; set once in onCreate from the display metrics.
     */
    int deviceWidth;
    int deviceHeight;
    /**
     * Replaced with a new list on every installAllApps call.
     */
    public static ArrayList<String> notInstalledAppList = new ArrayList<>();
    /**
     * These lists are static, so they are shared by every instance and survive the activity
     * restart; each response clears its list before adding, so a repeated load never duplicates
     * entries.
     */
    public static ArrayList<State> stateArrayList = new ArrayList<>();
    public static ArrayList<Category> categoryArrayList = new ArrayList<>();
    /**
     * Holds the unfiltered result of the latest getApps or getAppsWithKeyword call; the state and
     * category filters only read from it and never fetch again.
     */
    public static ArrayList<AppDetail> appArrayList = new ArrayList<>();
    public static ArrayList<Keyword> keywordArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_existing_voter_dashboard);
        deviceHeight = getResources().getDisplayMetrics().heightPixels;
        deviceWidth = getResources().getDisplayMetrics().widthPixels;
        // Both views route to onClick, which switches on the view id.
        Button installAllAppButton = (Button)findViewById(R.id.install_all_button);
        installAllAppButton.setOnClickListener(this);
        LinearLayout bottom_layout = (LinearLayout)findViewById(R.id.bottom_layout);
        bottom_layout.setOnClickListener(this);
        instanceCount++;
        // Registered once per instance and unregistered in onDestroy, so resuming again does not
        // add another registration that would run install-all once more per broadcast.
        registerReceiver(mBroadcastReceiver, new IntentFilter(".ExistingVoterDashboard"));
        // The four requests run at the same time, each with its own non-cancelable progress
        // dialog, and their responses can arrive in any order. The category id defaults to 1 when
        // the starting intent has no "categoryId" extra.
        getStates();
        getAppCategories();
        getKeywords();
        getApps(getIntent().getIntExtra("categoryId",1));
    }

    private void getKeywords() {
        // The dialog blocks input until this request answers or fails, since both callbacks
        // dismiss it.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getClient();
        Call<GetKeywordResult> call = service.getKeywords(new KeywordRequest(Constants.APP_ID, Constants.ACCESS_KEY, ""));
        call.enqueue(new Callback<GetKeywordResult>() {
            @Override
            public void onResponse(Call<GetKeywordResult> call, Response<GetKeywordResult> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                if (response.body() != null) {
                    // Clearing first keeps a repeated load from doubling the keyword list.
                    keywordArrayList.clear();
                    keywordArrayList.addAll(response.body().getKeywordArrayList());
                    // The array keeps the keyword order, so suggestion i is the text of
                    // keywordArrayList entry i.
                    String[] searchKeywords = new String[keywordArrayList.size()];
                    for(int i=0;i<keywordArrayList.size();i++){
                        searchKeywords[i] = keywordArrayList.get(i).getKeywordText();
                    }
                    final AutoCompleteTextView search_epic_edit_text = (AutoCompleteTextView) findViewById(R.id.search_epic_edit_text);
                    ArrayAdapter adapter = new ArrayAdapter<String>(ExistingVoterDashboard.this,android.R.layout.simple_list_item_1, searchKeywords);
                    search_epic_edit_text.setAdapter(adapter);
                    // Suggestions start after a single typed character.
                    search_epic_edit_text.setThreshold(1);
                    final ImageView searchButtonImageView = (ImageView)findViewById(R.id.search_image_view);
                    // The tag holds the resource id of the icon now shown, and it is the only
                    // record of whether the button is in search or clear mode.
                    searchButtonImageView.setTag(android.R.drawable.ic_menu_search);
                    searchButtonImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // In search mode the tap runs the search and switches the button to
                            // clear mode, whatever the search finds.
                            if((int)view.getTag() == android.R.drawable.ic_menu_search){
                                searchButtonImageView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                                searchButtonImageView.setTag(android.R.drawable.ic_menu_close_clear_cancel);
                                // The typed text is trimmed and compared ignoring case, so " Voter
                                // " matches a keyword "voter"; the first match wins and -1 means
                                // none.
                                int index=-1;
                                for(Keyword keyword : keywordArrayList){
                                    if(keyword.getKeywordText().equalsIgnoreCase(search_epic_edit_text.getText().toString().trim())){
                                        index=keyword.getKeywordId();
                                        break;
                                    }
                                }
                                Utils.hideKeyBoard(search_epic_edit_text,ExistingVoterDashboard.this);
                                if(index!=-1) {
                                    getAppsWithKeyword(index);
                                }else {
                                    appArrayList.clear();
                                    addAlltheApplications();
                                }
                            }else {
                                // Clear mode restores the search icon, empties the field and
                                // reloads the apps for the category this activity was started
                                // with, default 1.
                                searchButtonImageView.setImageResource(android.R.drawable.ic_menu_search);
                                searchButtonImageView.setTag(android.R.drawable.ic_menu_search);
                                search_epic_edit_text.setText("");
                                getApps(getIntent().getIntExtra("categoryId", 1));

                            }
                        }
                    });
                    search_epic_edit_text.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View arg1, int pos,long id) {
                            // Picking a suggestion puts its text in the field, so the same lookup
                            // as the search button runs on that text.
                            int index=-1;
                            for(Keyword keyword : keywordArrayList){
                                if(keyword.getKeywordText().equalsIgnoreCase(search_epic_edit_text.getText().toString().trim())){
                                    index=keyword.getKeywordId();
                                    break;
                                }
                            }
                            Utils.hideKeyBoard(search_epic_edit_text,ExistingVoterDashboard.this);
                            // Both branches leave the button in clear mode, so the next tap
                            // reloads the unsearched list.
                            if(index!=-1) {
                                searchButtonImageView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                                searchButtonImageView.setTag(android.R.drawable.ic_menu_close_clear_cancel);
                                getAppsWithKeyword(index);
                            }else {
                                searchButtonImageView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                                searchButtonImageView.setTag(android.R.drawable.ic_menu_close_clear_cancel);
                                appArrayList.clear();
                                addAlltheApplications();
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<GetKeywordResult> call, Throwable t) {
                // On failure only the dialog goes away; the static lists keep whatever they held
                // before.
                progressDialog.dismiss();
            }
        });
    }

    private void getApps(int categoryId) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getClient();
        // The category id is sent as a string; the two zeros are passed as fixed values.
        Call<AppListResponse> call = service.getApps(new GetAppRequestModel(Constants.APP_ID, Constants.ACCESS_KEY,0,0, String.valueOf(categoryId)));
        call.enqueue(new Callback<AppListResponse>() {
            @Override
            public void onResponse(Call<AppListResponse> call, Response<AppListResponse> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                // A null body, such as from an error status, leaves the current list and screen
                // unchanged.
                if (response.body() != null) {
                    appArrayList.clear();
                    appArrayList.addAll(response.body().getAppDetailArrayList());
                    addAlltheApplications();
                }

            }

            @Override
            public void onFailure(Call<AppListResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    /**
     * The result replaces the whole app list; any state or category choice is still applied on top
     * by addAlltheApplications.
     */
    private void getAppsWithKeyword(int keywordId) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getClient();
        Call<AppListResultWithKeyword> call = service.getAppsWithKeyword(new GetAppWithKeywordRequest(Constants.APP_ID, Constants.ACCESS_KEY,0,0, keywordId));
        call.enqueue(new Callback<AppListResultWithKeyword>() {
            @Override
            public void onResponse(Call<AppListResultWithKeyword> call, Response<AppListResultWithKeyword> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                if (response.body() != null) {
                    appArrayList.clear();
                    appArrayList.addAll(response.body().getAppDetailArrayList());
                    addAlltheApplications();
                }

            }

            @Override
            public void onFailure(Call<AppListResultWithKeyword> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    private void getAppCategories() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getClient();
        Call<CategoryResponse> call = service.getCategory(new BasicRequest(Constants.APP_ID, Constants.ACCESS_KEY));
        call.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                if (response.body() != null) {
                    categoryArrayList.clear();
                    categoryArrayList.addAll(response.body().getAppCategoryArrayList());
                    // The filter button gets its listener only after categories arrive, so before
                    // then, or after a failed request, tapping it does nothing.
                    Button category_filter = (Button)findViewById(R.id.category_filter);
                    category_filter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCategoryDropDown();
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    private void getStates() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getClient();
        Call<StateListResponse> call = service.getStates(new BasicRequest(Constants.APP_ID, Constants.ACCESS_KEY));
        call.enqueue(new Callback<StateListResponse>() {
            @Override
            public void onResponse(Call<StateListResponse> call, Response<StateListResponse> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                if (response.body() != null) {
                    stateArrayList.clear();
                    stateArrayList.addAll(response.body().getStateArrayList());
                    // Like the category button, the state button works only once a state response
                    // has arrived.
                    Button state_filter = (Button)findViewById(R.id.state_filter);
                    state_filter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showStateDropDown();
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<StateListResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    private void showCategoryDropDown() {

        // A synthetic "All" entry with id 0 goes first; 0 is also the value addAlltheApplications
        // treats as no category filter.
        ArrayList<Category> appCategoryArrayList = new ArrayList<>();
        appCategoryArrayList.add(new Category(0, "All",1));
        appCategoryArrayList.addAll(categoryArrayList);
        final AlertDialog.Builder builder = new AlertDialog.Builder(ExistingVoterDashboard.this, R.style.AppCompatAlertDialogStyle);
        View dialogView = getLayoutInflater().inflate(R.layout.single_choice_dialog, null);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        dialogTitle.setText("Select Category");
        RadioGroup choice_radio_group = (RadioGroup) dialogView.findViewById(R.id.choice_radio_group);
        for(Category category : appCategoryArrayList){
            RadioButton radioButton = new RadioButton(this);
            radioButton.setTextColor(getResources().getColor(R.color.black));
            // Each radio button's view id is the category id, so checkedId in the listener is the
            // chosen category id.
            radioButton.setId(category.getAppCaetogryId());
            radioButton.setText(category.getAppCategoryName());
            // Pre-checks the current choice so the dialog shows what is in effect.
            if(selectedCategoryId == category.getAppCaetogryId()){
                radioButton.setChecked(true);
            }
            choice_radio_group.addView(radioButton);
        }
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The listener is attached after the pre-check, so building the dialog does not fire it; a
        // pick closes the dialog and re-filters the stored list without a new request.
        choice_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                dialog.cancel();
                selectedCategoryId = checkedId;
                addAlltheApplications();
            }
        });

    }
    private void showStateDropDown() {

        ArrayList<State> stateChoiceList = new ArrayList<>();
        // State 0, "All", means no state filter, matching the check in addAlltheApplications.
        stateChoiceList.add(new State(0,"All"));
        stateChoiceList.addAll(stateArrayList);
        final AlertDialog.Builder builder = new AlertDialog.Builder(ExistingVoterDashboard.this, R.style.AppCompatAlertDialogStyle);
        View dialogView = getLayoutInflater().inflate(R.layout.single_choice_dialog, null);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        dialogTitle.setText("Select State");
        RadioGroup choice_radio_group = (RadioGroup) dialogView.findViewById(R.id.choice_radio_group);
        for(State state : stateChoiceList){
            RadioButton radioButton = new RadioButton(this);
            radioButton.setTextColor(getResources().getColor(R.color.black));
            // As with categories, the radio button id carries the state id back to the listener.
            radioButton.setId(state.getStateId());
            radioButton.setText(state.getStateName());
            if(selectedStateId == state.getStateId()){
                radioButton.setChecked(true);
            }
            choice_radio_group.addView(radioButton);
        }
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        choice_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                dialog.cancel();
                selectedStateId = checkedId;
                addAlltheApplications();
            }
        });

    }

    /**
     * Both are 0 (All) in a new instance, so the restart done by installAllApps starts with no
     * filters.
     */
    private int selectedStateId =0;
    private int selectedCategoryId = 0;
    /**
     * Registered in onCreate for the ".ExistingVoterDashboard" action; each broadcast continues
     * the install chain only while isAllSelected is true.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("local receiver get called:"+isAllSelected);
            if(isAllSelected) {
                installAllApps();
            }

        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // isActive stays true from here until the last instance is destroyed.
        isActive=true;
        // Redraws the rows when the activity comes back, for example after the store page was
        // shown.
        if(adapter!= null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("oN PAUse");
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.out.println("ON STOP");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("ON Destroy");
        // Stops the install chain, so a later broadcast to another instance does nothing until
        // install-all is pressed again.
        isAllSelected = false;
        // An instance that restarted itself is destroyed after its successor resumed, so only the
        // last instance clears isActive.
        if (--instanceCount == 0)
            isActive=false;
        // Pairs with the registration in onCreate.
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Builds a new filtered list from appArrayList on every call, then rebinds the list view and
     * updates the empty text and install-all button.
     */
    private void addAlltheApplications() {
        ArrayList<AppDetail> appList = new ArrayList<>();
        int caseValue = 0;

        // The four tests cover every pairing of zero and non-zero ids, so exactly one sets
        // caseValue; for example state 0 with category 5 gives case 1.
        if(selectedStateId == 0 && selectedCategoryId == 0){
         caseValue = 0;
        }
        if(selectedStateId == 0 && selectedCategoryId != 0){
            caseValue = 1;
        }
        if(selectedStateId != 0 && selectedCategoryId == 0){
            caseValue = 2;
        }
        if(selectedStateId != 0 && selectedCategoryId != 0){
            caseValue = 3;
        }
        switch (caseValue){
            case 0:
                appList.addAll(appArrayList);
                break;
            case 1:
                // An app passes if any of its categories matches; the inner break adds it once
                // even when several entries match.
                for(AppDetail detail : appArrayList){
                    for(AppCategory category : detail.getAppCategories()){
                        if(category.getCategoryId() == selectedCategoryId){
                            appList.add(detail);
                            break;
                        }
                    }
                }
                break;
            case 2:
                for(AppDetail detail : appArrayList){
                    // Only the app's single state id is compared.
                    if(detail.getStateId() == selectedStateId){
                        appList.add(detail);
                    }
                }
                break;
            case 3:
                // Both conditions must hold: state id 7 with category 5 keeps only apps in state 7
                // that list category 5.
                for(AppDetail detail : appArrayList){
                    if(detail.getStateId() == selectedStateId){
                        for(AppCategory category : detail.getAppCategories()){
                            if(category.getCategoryId() == selectedCategoryId){
                                appList.add(detail);
                                break;
                            }
                        }
                    }
                }
                break;
        }
        // The first call looks up the list view; later calls swap in a new AppAdapter over the
        // newly filtered list.
        if(appListView == null && adapter == null){
            appListView = (ListView)findViewById(R.id.app_list_view);
            adapter =  new AppAdapter(ExistingVoterDashboard.this,appList);
            appListView.setAdapter(adapter);
        }else {
            adapter =  new AppAdapter(ExistingVoterDashboard.this,appList);
            appListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
        // The empty-text view is shown for an empty filtered list and hidden otherwise.
        if(appList.size()==0){
            TextView empty_text_view = (TextView)findViewById(R.id.empty_text_view);
            empty_text_view.setText("No app available");
            empty_text_view.setVisibility(View.VISIBLE);
        }else {
            TextView empty_text_view = (TextView)findViewById(R.id.empty_text_view);
            empty_text_view.setVisibility(View.GONE);
        }
        // The check uses the full appArrayList, not the filtered list, and this method only ever
        // hides the button.
        if(getListOfNotInstalledApp().size()==0){
            Button installAllButton = (Button)findViewById(R.id.install_all_button);
            installAllButton.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * getApplicationInfo throws NameNotFoundException for a package not on the device, which
     * becomes false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
     //Open another app.
     //@param context current Context, like Activity, App, or Service
     //@param packageName the full package name of the app to open
     //@return true if likely successful, false if unsuccessful
    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = null;
            // The launch intent is only requested on API level 3 or higher; below that, or when
            // the package has no launcher activity, the method returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                i = manager.getLaunchIntentForPackage(packageName);
            }
            if (i == null) {
                return false;
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.install_all_button:
                // The flag is set before the first store page opens, so later broadcasts keep the
                // chain going.
                isAllSelected = true;
                installAllApps();
                break;
            case R.id.bottom_layout:
                bottomDialog();
                break;
        }
    }
    private ArrayList<String> getListOfNotInstalledApp(){
        ArrayList<String> arrayList = new ArrayList<>();
        for(int i=0;i<appArrayList.size();i++){
            // Each download link is turned into a package name and checked on the device;
            // uninstalled ones are collected in appArrayList order.
            String packageName = getPackageName(appArrayList.get(i).getDownloadLink());
            if(!isAppInstalled(getApplicationContext(),packageName)) {
                arrayList.add(packageName);
            }
        }
        return  arrayList;
    }
    private void installAllApps(){
        notInstalledAppList.clear();
        // The field now points at a fresh list; the clear above acted on the previous list object.
        notInstalledAppList = getListOfNotInstalledApp();
        if(notInstalledAppList.size()>0) {
            // Only the first missing package is opened; later ones wait for further broadcasts
            // while isAllSelected is true.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + notInstalledAppList.get(0))));
        }else {
            // With nothing left to install, a new instance replaces this one, so the list and
            // filters are rebuilt from scratch.
            Intent intent = new Intent(getApplicationContext(), ExistingVoterDashboard.class);
            startActivity(intent);
            finish();
        }
    }
    void bottomDialog() {
        // The window is placed at the bottom and its height equals the device width, making it
        // square.
        Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_drawer_layout);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(deviceWidth, deviceWidth * 1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        ViewPager viewPager = (ViewPager)dialog.findViewById(R.id.view_pager);
        ArrayList<WhatNewImageDetail> whatNewImageDetailArrayList = new ArrayList<>();
        // Images come from the first entry in DashboardActivity's static list whose category id is
        // 1; with no such entry the pager is empty.
        for(WhatNewDetail whatNewDetail : DashboardActivity.whatNewDetailArrayList){
            if(whatNewDetail.getAppCategoryId()==1){
                whatNewImageDetailArrayList.addAll(whatNewDetail.getImageDetailArrayList());
                break;
            }
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(whatNewImageDetailArrayList,this);
        viewPager.setAdapter(adapter);
        CirclePageIndicator circleIndicator = (CirclePageIndicator)dialog.findViewById(R.id.indicator);
        // The indicator follows the pager, one dot per page.
        circleIndicator.setRadius(15f);
        circleIndicator.setViewPager(viewPager);
        dialog.show();
    }
    // Package name is whatever follows "id=" in the store link, up to any later parameter
    private String getPackageName(String downloadURl){
        return downloadURl.substring(downloadURl.indexOf("id=")+3).split("&")[0];
    }
    /**
     * Writes the static flag, so it affects every instance of this activity.
     */
    public void setAllSelected (boolean value){
        isAllSelected = value;
    }

}
