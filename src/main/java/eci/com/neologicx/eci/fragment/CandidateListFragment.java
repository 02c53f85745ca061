/*
 * Drives a cascading picker: choosing a state loads that state's assembly constituencies, and
 * choosing an assembly requests its candidate list. The state list lives in the static
 * DashboardActivity.stateList, which other screens share. The assembly list and the two selections
 * are fields of this fragment. Each pick goes through DialogUtils.getDropDown with names built at
 * click time, and the picked index is mapped back into the same list that supplied the names. Each
 * fetch shows a non-cancelable progress dialog, and both Retrofit callbacks dismiss it.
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
import android.widget.TextView;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.AcListResponseModel;
import eci.com.neologicx.eci.models.CandidateResponeModel;
import eci.com.neologicx.eci.models.EciStateModel;
import eci.com.neologicx.eci.mychunav.DashboardActivity;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.CustomProgressDialog;
import eci.com.neologicx.eci.utils.DialogUtils;
import eci.com.neologicx.eci.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CandidateListFragment extends Fragment implements View.OnClickListener {

    View rootView;

    /**
     * Filled by getAssemblyList after a state is picked and empty until then, so before any state
     * pick the assembly drop-down gets an empty name list.
     */
    ArrayList<AcListResponseModel> acListResponseModelArrayList = new ArrayList<>();
    /**
     * State code of the picked state, sent with both the assembly request and the candidate
     * request.
     */
    private String selectedStateId;
    /**
     * AC number of the picked assembly, sent together with selectedStateId in the candidate
     * request.
     */
    private String selectedAssemblyNumber;

    public CandidateListFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept in a field because the drop-down methods look their TextViews up again
        // from it when a choice is made.
        rootView =  inflater.inflate(R.layout.fragment_candidate_list, container, false);
        TextView candidate_state_drop_down = (TextView)rootView.findViewById(R.id.candidate_state_drop_down);
        TextView candidate_assembly_drop_down = (TextView)rootView.findViewById(R.id.candidate_assembly_drop_down);
        TextView candidate_name_drop_down = (TextView)rootView.findViewById(R.id.candidate_name_drop_down);

        candidate_state_drop_down.setOnClickListener(this);
        candidate_assembly_drop_down.setOnClickListener(this);
        candidate_name_drop_down.setOnClickListener(this);


        // The state list is static on DashboardActivity and shared, so it is fetched only while
        // empty. getStateList replaces its contents.
        if(DashboardActivity.stateList.size()==0){
            getStateList();

        }

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Dispatch on the clicked view's id, and each handled case opens one picker.
        switch (view.getId()){
            case R.id.candidate_state_drop_down:{
                showStateDropDown();
            }
            break;
            case R.id.candidate_assembly_drop_down:{
                showAssemblyDropDown();
            }
            break;
        }
    }

    private void showStateDropDown(){
        // Names are added in stateList order, so the picked position pos indexes stateList
        // directly; for example, pos 2 is stateList.get(2).
        final ArrayList<String> list = new ArrayList<String>();
        for(int i=0;i<DashboardActivity.stateList.size();i++){
            list.add(DashboardActivity.stateList.get(i).getStateName());
        }

        final TextView candidate_state_drop_down = (TextView)rootView.findViewById(R.id.candidate_state_drop_down);
        DialogUtils.getDropDown(getActivity(),list, -1, "Select State", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                selectedStateId = DashboardActivity.stateList.get(pos).getStateCode();
                candidate_state_drop_down.setText(DashboardActivity.stateList.get(pos).getStateName());
                // The assembly fetch starts only after selectedStateId is set, since the request
                // reads it.
                getAssemblyList();
            }
        });
    }

    private void showAssemblyDropDown(){

        final ArrayList<String> list = new ArrayList<String>();
        for(int i=0;i<acListResponseModelArrayList.size();i++){
            list.add(acListResponseModelArrayList.get(i).getAcName());
        }

        final TextView candidate_assembly_drop_down = (TextView)rootView.findViewById(R.id.candidate_assembly_drop_down);
        DialogUtils.getDropDown(getActivity(),list, -1, "Select Assembly", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                // pos indexes acListResponseModelArrayList in its sorted order, which is the order
                // the names were listed in.
                selectedAssemblyNumber =  acListResponseModelArrayList.get(pos).getAcNumber();
                candidate_assembly_drop_down.setText(acListResponseModelArrayList.get(pos).getAcName());
                // Runs only after selectedAssemblyNumber is stored, since the candidate request
                // reads both selections.
                getCandidateList();
            }
        });
    }

    private void getStateList(){
        // The dialog is non-cancelable so the user cannot back out while the state list loads, and
        // both callbacks dismiss it.
        final ProgressDialog progressDialog  = CustomProgressDialog.ctor(getActivity());

        // The transparent window background leaves only the dialog's own content drawn over the
        // screen.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        progressDialog.setCancelable(false);

        progressDialog.show();
        RestClient.GitApiInterface service =
                RestClient.getEciClient();

        Call<ArrayList<EciStateModel>> call = service.getStateList();
        // enqueue runs the request asynchronously, and one of these callbacks runs when it
        // completes.
        call.enqueue(new Callback<ArrayList<EciStateModel>>() {
            @Override
            public void onResponse(Call<ArrayList<EciStateModel>> call, Response<ArrayList<EciStateModel>> response) {
                System.out.println("response is"+ String.valueOf(response.body()));
                progressDialog.dismiss();
                if(response.body()!=null){
                    DashboardActivity.stateList.clear();
                    DashboardActivity.stateList.addAll(response.body());
                    // Sorted after the replacement. A null body or a failure leaves the list as it was.
                    Utils.getSortedSateList(DashboardActivity.stateList);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EciStateModel>> call, Throwable t) {

                progressDialog.dismiss();
                // The Runnable handed to showFailure re-runs getStateList, which opens a fresh
                // progress dialog and sends a new request.
                DialogUtils.showFailure(getActivity(), t, new Runnable() {
                    @Override
                    public void run() {
                        getStateList();
                    }
                });
            }
        });

    }

    private void getAssemblyList(){
        final ProgressDialog progressDialog  = CustomProgressDialog.ctor(getActivity());

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        progressDialog.setCancelable(false);

        progressDialog.show();
        RestClient.GitApiInterface service =
                RestClient.getEciClientTest();

        // Fetches assemblies for the picked state. This request and the candidate request go
        // through getEciClientTest, while the state list uses getEciClient.
        Call<ArrayList<AcListResponseModel>> call = service.GetACListCurrentElection(selectedStateId);
        call.enqueue(new Callback<ArrayList<AcListResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AcListResponseModel>> call, Response<ArrayList<AcListResponseModel>> response) {
                System.out.println("response is dsgfdgefg"+ String.valueOf(response.body()));
                progressDialog.dismiss();
                if(response.body()!=null){
                    // The list is cleared and refilled in place, so showAssemblyDropDown keeps
                    // reading the same list object. A null body keeps the previous state's
                    // assemblies.
                    acListResponseModelArrayList.clear();
                    acListResponseModelArrayList.addAll(response.body());
                    Utils.getSortedAssemblyList(acListResponseModelArrayList);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<AcListResponseModel>> call, Throwable t) {
                // On failure the dialog is dismissed and the assembly list stays as it was.
                System.out.println("in on failure");
                progressDialog.dismiss();
            }
        });

    }

    private void getCandidateList(){
        final ProgressDialog progressDialog  = CustomProgressDialog.ctor(getActivity());

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        progressDialog.setCancelable(false);

        progressDialog.show();
        RestClient.GitApiInterface service =
                RestClient.getEciClientTest();

        // Sends the state code and the AC number picked in the two drop-downs.
        Call<ArrayList<CandidateResponeModel>> call = service.getCandidateListAcCurrentElection(selectedStateId,selectedAssemblyNumber);
        call.enqueue(new Callback<ArrayList<CandidateResponeModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CandidateResponeModel>> call, Response<ArrayList<CandidateResponeModel>> response) {
                System.out.println("response is dsgfdgefg"+ String.valueOf(response.body()));
                progressDialog.dismiss();
                if(response.body()!=null){

                }
            }

            @Override
            public void onFailure(Call<ArrayList<CandidateResponeModel>> call, Throwable t) {
                System.out.println("in on failure");
                progressDialog.dismiss();
            }
        });

    }
}
