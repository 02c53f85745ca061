/*
 * Lets the user narrow a search by picking a state, then a district, then an assembly
 * constituency, then a part, each from a drop-down dialog, and shows the officials fetched so far
 * in one list. Each pick stores its code in a field, cuts the shared officials list back to the
 * entries of the levels above by officer type, and starts Retrofit calls. Their callbacks append
 * tagged officials, fill the next level's choices and reveal that level's drop-down. Later loaders
 * read fields set by earlier picks, so the drop-downs only work when used in order.
 */
package eci.com.neologicx.eci.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.adapter.OfficerDetailAdapter;
import eci.com.neologicx.eci.models.AssemblyResponseModel;
import eci.com.neologicx.eci.models.DistrictResponseModel;
import eci.com.neologicx.eci.models.EciStateModel;
import eci.com.neologicx.eci.models.OfficialResponseModel;
import eci.com.neologicx.eci.models.PartResponseModel;
import eci.com.neologicx.eci.mychunav.DashboardActivity;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.CustomProgressDialog;
import eci.com.neologicx.eci.utils.DialogUtils;
import eci.com.neologicx.eci.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click listener itself so that one onClick handles all four drop-down views.
 */
public class SearchElectrolOfficerFragment extends Fragment implements View.OnClickListener {
    View rootView;
    /**
     * State code from the picked DashboardActivity.stateList entry; every request made after the
     * state pick sends it.
     */
    private String selectedStateId;
    /**
     * Set by the district pick and read by getDeoList, getSpList, getDcroList and getAssemblyList.
     */
    private String selectedDistrictNumber;
    /**
     * Set by the constituency pick and read by getRoacList and getPartList.
     */
    private String selectedAssemblyNumber;
    /**
     * Set by the part pick; no other shown code reads it.
     */
    private String selectedPartNumber;
    /**
     * Each loader replaces this list's contents. Its order is also the order of the names in the
     * drop-down, so a picked position indexes the matching model.
     */
    ArrayList<DistrictResponseModel> districtResponseModelArrayList = new ArrayList<>();
    ArrayList<AssemblyResponseModel> assemblyResponseModelArrayList = new ArrayList<>();
    ArrayList<PartResponseModel> partResponseModelArrayList = new ArrayList<>();
    /**
     * The adapter holds this same instance, so loaders must mutate it in place and call
     * notifyDataSetChanged. Entries are tagged by level: 1 from getCEOList, 2 from the district
     * loaders, 3 from getRoacList.
     */
    ArrayList<OfficialResponseModel> officialResponseModelArrayList = new ArrayList<>();
    OfficerDetailAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_search_electrol_officer, container, false);
        // The state list is static on DashboardActivity, so it lasts beyond this fragment and is
        // fetched only while empty. The fetch is asynchronous, so tapping the state drop-down
        // before it returns shows no choices.
        if (DashboardActivity.stateList.size() == 0) {
            getStateList();
        }

        TextView search_state_drop_down = (TextView) rootView.findViewById(R.id.search_state_drop_down);
        TextView serach_city_drop_down = (TextView) rootView.findViewById(R.id.serach_city_drop_down);
        TextView search_constituency_dropdown = (TextView) rootView.findViewById(R.id.search_constituency_dropdown);
        TextView search_part_drop_down = (TextView) rootView.findViewById(R.id.search_part_drop_down);
        search_state_drop_down.setOnClickListener(this);
        serach_city_drop_down.setOnClickListener(this);
        search_constituency_dropdown.setOnClickListener(this);
        search_part_drop_down.setOnClickListener(this);
        ListView officers_list_view = (ListView) rootView.findViewById(R.id.officers_list_view);
        // Reassigning officialResponseModelArrayList later would detach it from this adapter, and
        // the list view would stop showing updates.
        adapter = new OfficerDetailAdapter(getActivity(), officialResponseModelArrayList);
        officers_list_view.setAdapter(adapter);
        return rootView;
    }

    private void getStateList() {
        // A non-cancelable dialog blocks the screen until onResponse or onFailure dismisses it.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service =
                RestClient.getEciClient();
        Call<ArrayList<EciStateModel>> call = service.getStateList();
        call.enqueue(new Callback<ArrayList<EciStateModel>>() {
            @Override
            public void onResponse(Call<ArrayList<EciStateModel>> call, Response<ArrayList<EciStateModel>> response) {
                System.out.println("response is" + response.body());
                progressDialog.dismiss();
                // Retrofit gives a null body for an unsuccessful response, and then the previous
                // state list is kept.
                if (response.body() != null) {
                    DashboardActivity.stateList.clear();
                    DashboardActivity.stateList.addAll(response.body());
                    // The return value is not used, so the list keeps whatever order this call
                    // leaves in place.
                    Utils.getSortedSateList(DashboardActivity.stateList);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<EciStateModel>> call, Throwable t) {
                progressDialog.dismiss();
                // The retry runs getStateList from the start, so each attempt shows its own
                // progress dialog.
                DialogUtils.showFailure(getActivity(), t, new Runnable() {
                    @Override
                    public void run() {
                        getStateList();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view. Only the four drop-downs registered in
        // onCreateView reach here.
        switch (view.getId()) {
            case R.id.search_state_drop_down:
                showStateDropDown();
                break;
            case R.id.serach_city_drop_down:
                showCityDropDown();
                break;
            case R.id.search_constituency_dropdown:
                showAssemblyDropDown();
                break;
            case R.id.search_part_drop_down:
                showPartDropDown();
        }
    }

    /**
     * Builds the district names in list order so the position returned by the dialog indexes
     * districtResponseModelArrayList directly. The dialog is empty until getCityList has loaded
     * districts for a state.
     */
    private void showCityDropDown() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < districtResponseModelArrayList.size(); i++) {
            list.add(districtResponseModelArrayList.get(i).getDistrictName());
        }
        final TextView serach_city_drop_down = (TextView) rootView.findViewById(R.id.serach_city_drop_down);
        DialogUtils.getDropDown(getActivity(), list, -1, "Select District", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                // Example: picking the third name gives pos 2, so both the number and the label
                // come from districtResponseModelArrayList.get(2).
                selectedDistrictNumber = districtResponseModelArrayList.get(pos).getDisctrictNumber();
                serach_city_drop_down.setText(districtResponseModelArrayList.get(pos).getDistrictName());
                ((TextView) rootView.findViewById(R.id.search_part_drop_down)).setVisibility(View.GONE);
                // Keep only the CEO entries (type 1) before loading the district officers
                ArrayList<OfficialResponseModel> tempList = new ArrayList<>();
                // Filtering goes through a copy because removing from the list while iterating
                // over it would throw ConcurrentModificationException. Example: entries tagged [1,
                // 2, 2, 3] from an earlier district become [1].
                tempList.addAll(officialResponseModelArrayList);
                officialResponseModelArrayList.clear();
                for (OfficialResponseModel officialResponseModel : tempList) {
                    if (officialResponseModel.getOfficerType() == 1) {
                        officialResponseModelArrayList.add(officialResponseModel);
                    }
                }
                // Refreshes the view at once, so the old district and assembly officials disappear
                // before the new requests return.
                adapter.notifyDataSetChanged();
                // Both loaders start now and run at the same time, each with its own dialog.
                // getDeoList appends type 2 entries and getAssemblyList fills the constituency
                // choices.
                getDeoList();
                getAssemblyList();

            }
        });
    }

    private void showAssemblyDropDown() {
        ArrayList<String> list = new ArrayList<>();
        // Names follow assemblyResponseModelArrayList order, so pos maps straight back to the
        // model.
        for (int i = 0; i < assemblyResponseModelArrayList.size(); i++) {
            list.add(assemblyResponseModelArrayList.get(i).getAssemblyName());
        }
        final TextView search_constituency_dropdown = (TextView) rootView.findViewById(R.id.search_constituency_dropdown);
        DialogUtils.getDropDown(getActivity(), list, -1, "Select Constituency", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                selectedAssemblyNumber = assemblyResponseModelArrayList.get(pos).getAssemblyNumber();
                search_constituency_dropdown.setText(assemblyResponseModelArrayList.get(pos).getAssemblyName());
                // Keep only the state and district level entries (types 1 and 2) before loading the RO/AC officers
                ArrayList<OfficialResponseModel> tempList = new ArrayList<>();
                // Same copy, clear and re-add pattern as the district pick. Example: tags [1, 2,
                // 2, 3, 3] become [1, 2], dropping only the previous constituency's officials.
                tempList.addAll(officialResponseModelArrayList);
                officialResponseModelArrayList.clear();
                for (OfficialResponseModel officialResponseModel : tempList) {
                    if (officialResponseModel.getOfficerType() == 1
                            || officialResponseModel.getOfficerType() == 2) {
                        officialResponseModelArrayList.add(officialResponseModel);
                    }

                }
                adapter.notifyDataSetChanged();
                // getRoacList appends type 3 entries and getPartList reloads the part choices. The
                // two calls run in parallel.
                getRoacList();
                getPartList();

            }
        });
    }

    /**
     * Records the chosen part and its label only. It neither changes the officials list nor starts
     * a request.
     */
    private void showPartDropDown() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < partResponseModelArrayList.size(); i++) {
            list.add(partResponseModelArrayList.get(i).getPartName());
        }
        final TextView search_part_drop_down = (TextView) rootView.findViewById(R.id.search_part_drop_down);
        DialogUtils.getDropDown(getActivity(), list, -1, "Select Part", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                selectedPartNumber = partResponseModelArrayList.get(pos).getPartNumber();
                search_part_drop_down.setText(partResponseModelArrayList.get(pos).getPartName());

            }
        });

    }


    private void showStateDropDown() {
        ArrayList<String> list = new ArrayList<>();
        // Names follow DashboardActivity.stateList order, so pos indexes that shared list.
        for (int i = 0; i < DashboardActivity.stateList.size(); i++) {
            list.add(DashboardActivity.stateList.get(i).getStateName());
        }
        final TextView stateTextView = (TextView) rootView.findViewById(R.id.search_state_drop_down);
        DialogUtils.getDropDown(getActivity(), list, -1, "Select State", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                selectedStateId = DashboardActivity.stateList.get(pos).getStateCode();
                stateTextView.setText(DashboardActivity.stateList.get(pos).getStateName());
                // Every listed official belongs to the previous state, so the whole list is
                // cleared rather than filtered.
                officialResponseModelArrayList.clear();
                adapter.notifyDataSetChanged();
                TextView search_constituency_dropdown = (TextView) rootView.findViewById(R.id.search_constituency_dropdown);
                TextView search_part_drop_down = (TextView) rootView.findViewById(R.id.search_part_drop_down);
                // Hides the lower-level drop-downs for the new state. getAssemblyList and
                // getPartList make them visible again once their data loads.
                search_constituency_dropdown.setVisibility(View.GONE);
                search_part_drop_down.setVisibility(View.GONE);
                // getCEOList also goes on to load the districts for this state.
                getCEOList();

            }
        });

    }

    /**
     * Fetches the state-level officials, tags them as type 1, then calls getCityList. A failure
     * only dismisses the dialog, so no districts are loaded after it.
     */
    private void getCEOList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service =
                RestClient.getEciAppSuiteClient();
        Call<ArrayList<OfficialResponseModel>> call = service.getCeoList(selectedStateId);
        call.enqueue(new Callback<ArrayList<OfficialResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<OfficialResponseModel>> call, Response<ArrayList<OfficialResponseModel>> response) {
                System.out.println("response is" + response.body());
                progressDialog.dismiss();
                if (response.body() != null) {
                    for (int i = 0; i < response.body().size(); i++) {
                        // The tag is set on the response objects themselves before they join the
                        // shared list. Later filters use it to decide what to keep.
                        response.body().get(i).setOfficerType(1);
                        officialResponseModelArrayList.add(response.body().get(i));
                    }
                    adapter.notifyDataSetChanged();
                }


                // Runs even when the body is null, so the districts still load after an
                // unsuccessful officials response.
                getCityList();

            }

            @Override
            public void onFailure(Call<ArrayList<OfficialResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Starts a sequential chain, getDeoList then getSpList then getDcroList, that shares one
     * progress dialog. Each step appends its officials as type 2 and then calls the next.
     */
    private void getDeoList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service =
                RestClient.getEciAppSuiteClient();
        // Needs both selectedStateId and selectedDistrictNumber, which the earlier state and
        // district picks set.
        Call<ArrayList<OfficialResponseModel>> call = service.getDeoList(selectedStateId, selectedDistrictNumber);
        call.enqueue(new Callback<ArrayList<OfficialResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<OfficialResponseModel>> call, Response<ArrayList<OfficialResponseModel>> response) {
                System.out.println("response is" + response.body());
                if (response.body() != null) {
                    for (int i = 0; i < response.body().size(); i++) {
                        response.body().get(i).setOfficerType(2);
                        officialResponseModelArrayList.add(response.body().get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
                // The progress dialog is passed along and dismissed once the DCRO list is loaded
                getSpList(progressDialog);

            }

            @Override
            public void onFailure(Call<ArrayList<OfficialResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The caller passes in the dialog, which stays shown here so the screen remains blocked until
     * getDcroList finishes.
     */
    private void getSpList(final ProgressDialog progressDialog) {
        RestClient.GitApiInterface service =
                RestClient.getEciAppSuiteClient();
        Call<ArrayList<OfficialResponseModel>> call = service.getSpList(selectedStateId, selectedDistrictNumber);
        call.enqueue(new Callback<ArrayList<OfficialResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<OfficialResponseModel>> call,
                                   Response<ArrayList<OfficialResponseModel>> response) {
                System.out.println("response is" + response.body());
                if (response.body() != null) {
                    for (int i = 0; i < response.body().size(); i++) {
                        // Tagged 2 like the other district-level officials, so a later
                        // constituency pick keeps these entries.
                        response.body().get(i).setOfficerType(2);
                        officialResponseModelArrayList.add(response.body().get(i));
                    }
                    adapter.notifyDataSetChanged();

                }
                // Forwards the same dialog so that exactly one dismiss happens at the end of the
                // chain.
                getDcroList(progressDialog);
            }

            @Override
            public void onFailure(Call<ArrayList<OfficialResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Last step of the district chain: appends its officials as type 2 and dismisses the shared
     * dialog on either outcome.
     */
    private void getDcroList(final ProgressDialog progressDialog) {
        RestClient.GitApiInterface service =
                RestClient.getEciAppSuiteClient();
        Call<ArrayList<OfficialResponseModel>> call = service.getDcroList(selectedStateId, selectedDistrictNumber);
        call.enqueue(new Callback<ArrayList<OfficialResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<OfficialResponseModel>> call,
                                   Response<ArrayList<OfficialResponseModel>> response) {
                // Dismissed before the body check, so a null body still releases the screen.
                progressDialog.dismiss();
                System.out.println("response is" + response.body());
                if (response.body() != null) {
                    for (int i = 0; i < response.body().size(); i++) {
                        response.body().get(i).setOfficerType(2);
                        officialResponseModelArrayList.add(response.body().get(i));
                    }
                    adapter.notifyDataSetChanged();
                    System.out.println("size of dcro list:" + officialResponseModelArrayList.size());

                }
            }

            @Override
            public void onFailure(Call<ArrayList<OfficialResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the constituency-level officials without a progress dialog, running beside
     * getPartList, whose dialog covers the screen meanwhile.
     */
    private void getRoacList() {

        RestClient.GitApiInterface service =
                RestClient.getEciAppSuiteClient();
        Call<ArrayList<OfficialResponseModel>> call = service.getRoacList(selectedStateId, selectedAssemblyNumber);
        call.enqueue(new Callback<ArrayList<OfficialResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<OfficialResponseModel>> call, Response<ArrayList<OfficialResponseModel>> response) {

                if (response.body() != null) {
                    for (int i = 0; i < response.body().size(); i++) {
                        // Type 3 entries are the only ones a later constituency or district pick
                        // removes, and each pick keeps the lower tags.
                        response.body().get(i).setOfficerType(3);
                        officialResponseModelArrayList.add(response.body().get(i));
                    }
                    adapter.notifyDataSetChanged();

                }


            }

            @Override
            public void onFailure(Call<ArrayList<OfficialResponseModel>> call, Throwable t) {
            }
        });


    }

    /**
     * Loads the districts of selectedStateId and shows the district drop-down only once a non-null
     * body arrives. The list is cleared and refilled, so an earlier state's districts do not
     * remain.
     */
    private void getCityList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service =
                RestClient.getEciAppSuiteClient();
        Call<ArrayList<DistrictResponseModel>> call = service.getDistrictList(selectedStateId);
        call.enqueue(new Callback<ArrayList<DistrictResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<DistrictResponseModel>> call, Response<ArrayList<DistrictResponseModel>> response) {
                System.out.println("response is" + response.body());
                progressDialog.dismiss();
                if (response.body() != null) {
                    TextView serach_city_drop_down = (TextView) rootView.findViewById(R.id.serach_city_drop_down);
                    serach_city_drop_down.setVisibility(View.VISIBLE);
                    districtResponseModelArrayList.clear();
                    districtResponseModelArrayList.addAll(response.body());
                    // The return value is not used, so the drop-down order is whatever order this
                    // call leaves in place.
                    Utils.getSortedCityList(districtResponseModelArrayList);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<DistrictResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads the constituencies for the chosen state and district and makes the constituency
     * drop-down visible on a non-null body.
     */
    private void getAssemblyList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service =
                RestClient.getEciAppSuiteClient();
        Call<ArrayList<AssemblyResponseModel>> call = service.getAssemblyList(selectedStateId, selectedDistrictNumber);
        call.enqueue(new Callback<ArrayList<AssemblyResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AssemblyResponseModel>> call, Response<ArrayList<AssemblyResponseModel>> response) {
                System.out.println("response is" + response.body());
                progressDialog.dismiss();
                if (response.body() != null) {
                    TextView search_constituency_dropdown = (TextView) rootView.findViewById(R.id.search_constituency_dropdown);
                    search_constituency_dropdown.setVisibility(View.VISIBLE);
                    assemblyResponseModelArrayList.clear();
                    assemblyResponseModelArrayList.addAll(response.body());
                    // The result is ignored, like the other Utils list calls here, so the dialog
                    // shows the list in place.
                    Utils.getAssemblyList(assemblyResponseModelArrayList);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<AssemblyResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads the parts of the chosen constituency into partResponseModelArrayList and reveals the
     * part drop-down. This list gets no Utils call, so parts keep the order of the response.
     */
    private void getPartList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service =
                RestClient.getEciAppSuiteClient();
        Call<ArrayList<PartResponseModel>> call = service.getPartList(selectedStateId, selectedAssemblyNumber);
        call.enqueue(new Callback<ArrayList<PartResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<PartResponseModel>> call, Response<ArrayList<PartResponseModel>> response) {
                System.out.println("response is" + response.body());
                progressDialog.dismiss();
                if (response.body() != null) {
                    TextView search_part_drop_down = (TextView) rootView.findViewById(R.id.search_part_drop_down);
                    search_part_drop_down.setVisibility(View.VISIBLE);
                    partResponseModelArrayList.clear();
                    // The contents are replaced rather than appended, so choices from an earlier
                    // constituency do not carry over.
                    partResponseModelArrayList.addAll(response.body());
                }

            }

            @Override
            public void onFailure(Call<ArrayList<PartResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
