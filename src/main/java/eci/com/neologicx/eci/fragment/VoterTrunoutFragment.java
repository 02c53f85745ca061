/*
 * Lets the user pick a state, then one of its assemblies, and shows that assembly's voter turnout
 * figures. The state list is the static DashboardActivity.stateList, shared with other screens and
 * fetched here only when it is empty. Picking a state clears the assembly list and loads the
 * assemblies for that state's code. Picking an assembly sends a turnout request built from both
 * selected positions. The first JSON object of the reply is mapped by Gson onto
 * VoterturnoutResponse and written into the layout by setData.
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

import com.google.gson.Gson;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.AcListResponseModel;
import eci.com.neologicx.eci.models.EciStateModel;
import eci.com.neologicx.eci.models.VoterturnoutResponse;
import eci.com.neologicx.eci.mychunav.DashboardActivity;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.CustomProgressDialog;
import eci.com.neologicx.eci.utils.DialogUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoterTrunoutFragment extends Fragment {

    /**
     * Kept so that click handlers and network callbacks can look up views after onCreateView has
     * returned.
     */
    View rootView;
    /**
     * Assemblies of the chosen state, in the order the server sent them. Positions chosen in the
     * assembly dialog index straight into this list, so it must not change between showing the
     * dialog and handling the choice.
     */
    ArrayList<AcListResponseModel> acListResponseModelArrayList = new ArrayList<>();
    /**
     * Index into acListResponseModelArrayList, read by getVoterTurnOut when it builds the request.
     */
    private int selectedAssemblyPos;
    /**
     * Index into DashboardActivity.stateList. It stays 0 until a state is picked, but the assembly
     * list is empty until then, so no turnout request can be built first.
     */
    private int selectedStatePos;

    public VoterTrunoutFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_voter_trunout, container, false);

        TextView state_drop_down = (TextView) rootView.findViewById(R.id.state_drop_down);
        TextView assembly_drop_down = (TextView) rootView.findViewById(R.id.assembly_drop_down);

        assembly_drop_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAssemblyDropDown();
            }
        });
        state_drop_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStateDropDown();
            }
        });

        // Because the list is static, a fetch made by an earlier screen is reused, and a non-empty
        // list is never refreshed here.
        if(DashboardActivity.stateList.size() ==0){
            getStateList();
        }
        return rootView;
    }

    private void showAssemblyDropDown(){
        ArrayList<String> list = new ArrayList<>();
        // Names are added in list order so that dialog position pos maps back to
        // acListResponseModelArrayList.get(pos). Before a state is chosen, or while its assemblies
        // are still loading, the dialog gets an empty list.
        for(int i=0;i<acListResponseModelArrayList.size();i++){
            list.add(acListResponseModelArrayList.get(i).getAcName());
        }
        final TextView assembly_drop_down = (TextView) rootView.findViewById(R.id.assembly_drop_down);

        DialogUtils.getDropDown(getActivity(),list, -1, "Select Assembly", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                // The position is stored in the field first because getVoterTurnOut reads it from
                // there, not from a parameter.
                selectedAssemblyPos =pos;
                assembly_drop_down.setText(acListResponseModelArrayList.get(pos).getAcName());
                getVoterTurnOut();
            }
        });
    }

    /**
     * Requests turnout for the state code at selectedStatePos and the assembly number at
     * selectedAssemblyPos. It uses the app-suite client, not the one used for the state and
     * assembly lists.
     */
    private void getVoterTurnOut(){

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A non-cancelable dialog blocks input until a callback dismisses it, and both onResponse
        // and onFailure do so.
        progressDialog.setCancelable(false);
        progressDialog.show();
        final RestClient.GitApiInterface service = RestClient.getEciAppSuiteClient();
        final Call<ResponseBody> call = service.getVoterturnout(DashboardActivity.stateList.get(selectedStatePos).getStateCode(),acListResponseModelArrayList.get(selectedAssemblyPos).getAcNumber());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                // With no body, the empty-text view is shown in place of the scroll view that
                // holds the figures.
                if(response==null || response.body()==null) {
                    final TextView empty_text_view = (TextView) rootView.findViewById(R.id.empty_text_view);
                    final ScrollView scroll_view = (ScrollView) rootView.findViewById(R.id.scroll_view);
                    empty_text_view.setVisibility(View.VISIBLE);
                    scroll_view.setVisibility(View.GONE);


                }else{
                    try {
                        // This reads the whole body as text. An IOException here is only printed,
                        // and the views are left as they were.
                        String data = response.body().string();
                        try {
                            JSONArray jsonArray = new JSONArray(data);
                            Gson gson = new Gson();
                            // The reply is a JSON array, and only its first object is used. For
                            // example, "[{...},{...}]" shows the first record, while "[]" leaves
                            // the screen unchanged.
                            if(jsonArray.length()>0){
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                VoterturnoutResponse feed = gson.fromJson(jsonObject.toString(),VoterturnoutResponse.class);
                                setData(feed);
                            }

                        } catch (JSONException e1) {
                            // Text that is not a JSON array falls back to the same empty state as
                            // a missing body.
                            e1.printStackTrace();
                            final TextView empty_text_view = (TextView) rootView.findViewById(R.id.empty_text_view);
                            final ScrollView scroll_view = (ScrollView) rootView.findViewById(R.id.scroll_view);
                            empty_text_view.setVisibility(View.VISIBLE);
                            scroll_view.setVisibility(View.GONE);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only removes the dialog. No message is shown and the views
                // keep their previous contents.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Switches from the empty state to the figures, then copies each response field as-is into its
     * text view, with no formatting or checks.
     */
    private void setData(VoterturnoutResponse body) {

        final TextView empty_text_view = (TextView) rootView.findViewById(R.id.empty_text_view);
        final ScrollView scroll_view = (ScrollView) rootView.findViewById(R.id.scroll_view);
        empty_text_view.setVisibility(View.GONE);
        scroll_view.setVisibility(View.VISIBLE);


        // One view for each turnout time slot of the day, filled from the matching getter below.
        final TextView turnout_9am = (TextView) rootView.findViewById(R.id.turnout_9am);
        final TextView turnout_11am = (TextView) rootView.findViewById(R.id.turnout_11am);
        final TextView turnout_1pm = (TextView) rootView.findViewById(R.id.turnout_1pm);
        final TextView turnout_3pm = (TextView) rootView.findViewById(R.id.turnout_3pm);
        final TextView turnout_5pm = (TextView) rootView.findViewById(R.id.turnout_5pm);

        // End-of-poll figures, split into male, female and overall turnout.
        final TextView male_end_pole = (TextView) rootView.findViewById(R.id.male_end_pole);
        final TextView female_end_pole = (TextView) rootView.findViewById(R.id.female_end_pole);
        final TextView turnout_end_of_poll = (TextView) rootView.findViewById(R.id.turnout_end_of_poll);

        final TextView update_text_view = (TextView) rootView.findViewById(R.id.update_text_view);


        // The latest reported turnout and the time slot it belongs to.
        final TextView turn_out_current = (TextView) rootView.findViewById(R.id.turn_out_current);
        final TextView current_time_slot = (TextView) rootView.findViewById(R.id.current_time_slot);

        final TextView total_electors_text_view = (TextView) rootView.findViewById(R.id.total_electors_text_view);
        final TextView phase_text_view = (TextView) rootView.findViewById(R.id.phase_text_view);
        final TextView total_ps_text_view = (TextView) rootView.findViewById(R.id.total_ps_text_view);

        turnout_9am.setText(body.getTURNOUT_0900AM());
        turnout_11am.setText(body.getTURNOUT_1100AM());
        turnout_1pm.setText(body.getTURNOUT_0100PM());
        turnout_3pm.setText(body.getTURNOUT_0300PM());
        turnout_5pm.setText(body.getTURNOUT_0500PM());

        male_end_pole.setText(body.getTURNOUT_MALE_ENDOFPOLL());
        female_end_pole.setText(body.getTURNOUT_FEMALE_ENDOFPOLL());
        turnout_end_of_poll.setText(body.getTURNOUT_ENDOFPOLL());

        update_text_view.setText(body.getUpdatedDate());


        turn_out_current.setText(body.getTURN_OUT_CURRENT());
        current_time_slot.setText(body.getCURRENT_TIME_SLOT());

        total_electors_text_view.setText(body.getTOTAL_ELECTORS());
        phase_text_view.setText(body.getPHASE());
        total_ps_text_view.setText(body.getTOT_PS());



    }

    /**
     * Fills the shared state list from the main client. On failure, DialogUtils.showFailure is
     * given a Runnable that calls this method again, so each retry opens a new progress dialog and
     * a new request.
     */
    private void getStateList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final RestClient.GitApiInterface service = RestClient.getEciClient();
        final Call<ArrayList<EciStateModel>> call = service.getStateList();
        call.enqueue(new Callback<ArrayList<EciStateModel>>() {
            @Override
            public void onResponse(Call<ArrayList<EciStateModel>> call, Response<ArrayList<EciStateModel>> response) {
                System.out.println("response is"+String.valueOf(response.body()));
                progressDialog.dismiss();
                // A null body leaves the shared list unchanged.
                if(response.body()!=null){
                    // Replaced, not appended, so a second fetch started before the first one
                    // answered does not duplicate the states.
                    DashboardActivity.stateList.clear();
                    DashboardActivity.stateList.addAll(response.body());


                }

            }

            @Override
            public void onFailure(Call<ArrayList<EciStateModel>> call, Throwable t) {
                progressDialog.dismiss();
                DialogUtils.showFailure(getActivity(), t, new Runnable() {
                    @Override
                    public void run() {
                        getStateList();
                    }
                });
            }
        });
    }
    private void showStateDropDown(){
        ArrayList<String> list = new ArrayList<>();
        // The order of state names matches stateList, so dialog position pos maps back to
        // stateList.get(pos). While the fetch is pending or has failed, the dialog is empty.
        for(int i=0;i<DashboardActivity.stateList.size();i++){
            list.add(DashboardActivity.stateList.get(i).getStateName());
        }
        final TextView state_drop_down = (TextView) rootView.findViewById(R.id.state_drop_down);
        final TextView assembly_drop_down = (TextView) rootView.findViewById(R.id.assembly_drop_down);
        DialogUtils.getDropDown(getActivity(),list, -1, "Select State", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                // The state index is stored before the assembly reload, because getVoterTurnOut
                // later pairs it with the new assembly index.
                selectedStatePos =pos;
                // The previous assembly belongs to the old state, so its name and the list behind
                // it are cleared until the new state's assemblies arrive.
                assembly_drop_down.setText("");
                acListResponseModelArrayList.clear();
                System.out.println("selected state:"+DashboardActivity.stateList.get(selectedStatePos).getStateCode());
                state_drop_down.setText(DashboardActivity.stateList.get(pos).getStateName());
                // Assemblies are fetched by state code. The assembly dialog stays empty until this
                // response arrives.
                getAssemblyList(DashboardActivity.stateList.get(selectedStatePos).getStateCode());
            }
        });

    }
    /**
     * Loads the assemblies of the given state. It replaces the list only when a body is returned.
     * The state choice has emptied it already, so a failure or an empty body leaves it empty.
     */
    private void getAssemblyList(String stateCode) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A different client from the one used for the state list.
        final RestClient.GitApiInterface service = RestClient.getEciClientTest();
        final Call<ArrayList<AcListResponseModel>> call = service.GetACListCurrentElection(stateCode);
        call.enqueue(new Callback<ArrayList<AcListResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AcListResponseModel>> call, Response<ArrayList<AcListResponseModel>> response) {
                System.out.println("response ac is"+String.valueOf(response.body()));
                progressDialog.dismiss();
                if(response.body()!=null){
                    // Clearing again before addAll keeps the list to exactly one response's
                    // assemblies, even if it was refilled after the state choice.
                    acListResponseModelArrayList.clear();
                    acListResponseModelArrayList.addAll(response.body());


                }

            }

            @Override
            public void onFailure(Call<ArrayList<AcListResponseModel>> call, Throwable t) {
                // Failure only dismisses the dialog and offers no retry, so the state must be
                // picked again to reload its assemblies.
                progressDialog.dismiss();
            }
        });
    }

}
