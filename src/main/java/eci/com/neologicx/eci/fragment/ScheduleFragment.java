/*
 * Lets the user pick a state from a fixed list of five, then an assembly constituency fetched from
 * the server for that state, and then shows that constituency's election schedule. onCreateView
 * hides the schedule area and fills the state list. Taps on the two drop-down text views go
 * through onClick. Choosing a state resets the assembly choice and calls getAssemblyList, which
 * fills acListResponseModelArrayList asynchronously. Choosing an assembly looks up a ScheduleInfo
 * by selectedStateId and selectedAssemblyNumber and copies its dates into the text views. The
 * assembly drop-down therefore offers nothing until a state is chosen and its fetch succeeds.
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
import android.widget.ScrollView;
import android.widget.TextView;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.AcListResponseModel;
import eci.com.neologicx.eci.models.EciStateModel;
import eci.com.neologicx.eci.models.ScheduleInfo;
import eci.com.neologicx.eci.mychunav.DashboardActivity;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.CustomProgressDialog;
import eci.com.neologicx.eci.utils.DialogUtils;
import eci.com.neologicx.eci.utils.ScheduleDetail;
import eci.com.neologicx.eci.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleFragment extends Fragment  implements View.OnClickListener {
    View rootView;
    /**
     * Filled only by getAssemblyList; its order is the order of the labels in the assembly
     * drop-down, so a picked position indexes straight into it.
     */
    ArrayList<AcListResponseModel> acListResponseModelArrayList=new ArrayList<>();
    /**
     * Each entry pairs the code sent to the server with the name shown to the user; list position
     * equals drop-down position.
     */
    ArrayList<EciStateModel> stateModelArrayList=new ArrayList<>();
    /**
     * Set by the state callback and used both as the assembly request parameter and as half of the
     * schedule lookup key.
     */
    private String selectedStateId;
    private String selectedAssemblyNumber;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_schedule, container, false);

        TextView candidate_state_drop_down = rootView.findViewById(R.id.candidate_state_drop_down);
        TextView candidate_assembly_drop_down=rootView.findViewById(R.id.candidate_assembly_drop_down);
        candidate_state_drop_down.setOnClickListener(this);
        candidate_assembly_drop_down.setOnClickListener(this);
        ((ScrollView) rootView.findViewById(R.id.parent_scroll_view)).setVisibility(View.GONE);
        stateModelArrayList.add(new EciStateModel("S14","Manipur"));
        stateModelArrayList.add(new EciStateModel("S05","Goa"));
        stateModelArrayList.add(new EciStateModel("S19","Punjab"));
        stateModelArrayList.add(new EciStateModel("S28","Uttarakhand"));
        stateModelArrayList.add(new EciStateModel("S24","Uttar Pradesh"));
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Only these two views register this listener, so any other id falls through and does
        // nothing.
        switch (view.getId())
        {
            case R.id.candidate_state_drop_down:
                showStateDropDown();
                break;
            case R.id.candidate_assembly_drop_down:
                showAssemblyDropDown();
                break;
        }
    }

    private void showStateDropDown(){
        // Labels are built in the same order as stateModelArrayList, so the pos returned by the
        // callback maps back to the matching state model.
        ArrayList<String> list = new ArrayList<>();
        for(int i=0;i<stateModelArrayList.size();i++){
            list.add(stateModelArrayList.get(i).getStateName());
        }

        final TextView candidate_state_drop_down=rootView.findViewById(R.id.candidate_state_drop_down);
        DialogUtils.getDropDown(getActivity(), list, -1, "Select State", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                selectedStateId = stateModelArrayList.get(pos).getStateCode();
                candidate_state_drop_down.setText(stateModelArrayList.get(pos).getStateName());
                // A new state invalidates the earlier assembly and schedule, so the schedule is
                // hidden and the list and label are cleared before the new fetch starts.
                rootView.findViewById(R.id.parent_scroll_view).setVisibility(View.GONE);
                acListResponseModelArrayList.clear();
                ((TextView)rootView.findViewById(R.id.candidate_assembly_drop_down)).setText("");
                getAssemblyList();


            }
        });

    }
    private void showAssemblyDropDown(){
            ArrayList<String> list = new ArrayList<>();
        // If the fetch has not returned yet, or it failed, this list is empty and the dialog
        // offers no choices.
        for(int i=0;i<acListResponseModelArrayList.size();i++){
            list.add(acListResponseModelArrayList.get(i).getAcName());
        }


            final TextView candidate_assembly_drop_down = rootView.findViewById(R.id.candidate_assembly_drop_down);
            DialogUtils.getDropDown(getActivity(), list, -1, "Select Assembly", new DialogUtils.choiceSelectedCallback() {
                @Override
                public void onChoiceSelected(int pos) {
                    selectedAssemblyNumber=acListResponseModelArrayList.get(pos).getAcNumber();
                    candidate_assembly_drop_down.setText(acListResponseModelArrayList.get(pos).getAcName());
                    // The lookup key is the state code plus the assembly number, for example "S05"
                    // with the number of a Goa constituency.
                    ScheduleInfo scheduleInfo=ScheduleDetail.getScheduleDetail(selectedStateId,selectedAssemblyNumber);
                    ((ScrollView) rootView.findViewById(R.id.parent_scroll_view)).setVisibility(View.VISIBLE);
                    TextView phase_heading_text_view=rootView.findViewById(R.id.phase_heading_text_view);
                    TextView date_notification_text_view=rootView.findViewById(R.id.date_notification_text_view);
                    TextView last_date_nomination_text_view=rootView.findViewById(R.id.last_date_nomination_text_view);
                    TextView scrutiny_text_view=rootView.findViewById(R.id.scrutiny_text_view);
                    TextView withdrawal_text_view=rootView.findViewById(R.id.withdrawal_text_view);
                    TextView poll_date_text_view=rootView.findViewById(R.id.poll_date_text_view);
                    TextView counting_text_view=rootView.findViewById(R.id.counting_text_view);
                    TextView completion_text_view=rootView.findViewById(R.id.completion_text_view);


                    // Fills each schedule field from the matching ScheduleInfo getter.
                    phase_heading_text_view.setText(scheduleInfo.getPhaseTitle());
                    date_notification_text_view.setText(scheduleInfo.getDateOfNotification());
                    last_date_nomination_text_view.setText(scheduleInfo.getLastDateOfNominations());
                    scrutiny_text_view.setText(scheduleInfo.getScrutinyOfNominations());
                    withdrawal_text_view.setText(scheduleInfo.getWithdrawalOfCandidature());
                    poll_date_text_view.setText(scheduleInfo.getDateOfPoll());
                    counting_text_view.setText(scheduleInfo.getDateOfCounting());
                    completion_text_view.setText(scheduleInfo.getDateOfCompletion());
                }
            });
    }

    private void getStateList() {
        // The dialog cannot be cancelled and has a transparent window background; it blocks input
        // until onResponse or onFailure dismisses it.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getEciClient();
        Call<ArrayList<EciStateModel>> call = service.getStateList();

        call.enqueue(new Callback<ArrayList<EciStateModel>>() {
            @Override
            public void onResponse(final Call<ArrayList<EciStateModel>> call, final Response<ArrayList<EciStateModel>> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                if (response.body() != null) {
                    // Appends to the static list held by DashboardActivity rather than this
                    // fragment's own list, then sorts it in place with Utils.
                    DashboardActivity.stateList.addAll(response.body());
                    Utils.getSortedSateList(DashboardActivity.stateList);
                }
            }

            @Override
            public void onFailure(final Call<ArrayList<EciStateModel>> call, final Throwable t) {
                progressDialog.dismiss();
            }

        });
    }
    /**
     * Uses the getEciClientTest client and sends selectedStateId, so a state must be chosen before
     * this call.
     */
    private void getAssemblyList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getEciClientTest();
        Call<ArrayList<AcListResponseModel>> call = service.GetACListCurrentElection(selectedStateId);

        call.enqueue(new Callback<ArrayList<AcListResponseModel>>() {
            @Override
            public void onResponse(final Call<ArrayList<AcListResponseModel>> call, final Response<ArrayList<AcListResponseModel>> response) {
                System.out.println("response is dsgfdgefg" + String.valueOf(response.body()));
                progressDialog.dismiss();
                // A null body leaves the list in the empty state the state callback already left
                // it in.
                if (response.body() != null) {
                    // Clearing first means the response replaces the list rather than adding to
                    // anything already there.
                    acListResponseModelArrayList.clear();
                    acListResponseModelArrayList.addAll(response.body());
                    // Sorted in place, so the labels built later in showAssemblyDropDown come out
                    // in sorted order.
                    Utils.getSortedAssemblyList(acListResponseModelArrayList);
                }
            }

            @Override
            public void onFailure(final Call<ArrayList<AcListResponseModel>> call, final Throwable t) {
                // A failure is only logged; the assembly list stays empty and the user must pick
                // the state again to retry.
                System.out.println("in on failure");
                progressDialog.dismiss();
            }

        });
    }

}
