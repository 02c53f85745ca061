/*
 * Lets the user pick a state from the state list shared with other fragments and, for one state
 * code, pick a party from a fixed list. Picking a party opens that party's star campaigner
 * document through an ACTION_VIEW intent. The state list is a static list on DashboardActivity:
 * getStateList fills it when it is empty, and showStateDropDown reads it by position. Each state
 * choice shows or hides the party picker. A failed state fetch hands DialogUtils.showFailure a
 * retry that calls getStateList again.
 */
package eci.com.neologicx.eci.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.EciStateModel;
import eci.com.neologicx.eci.mychunav.DashboardActivity;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.CustomProgressDialog;
import eci.com.neologicx.eci.utils.DialogUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarCampaignerFragment extends Fragment {
    /**
     * Empty until a state is picked; on each choice it is compared with "S19" to decide whether
     * the party picker is shown.
     */
    private String selectedStateId = "";

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment.
     */
    public StarCampaignerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final so the listeners below can pass it to the picker methods, which look their views
        // up again from it.
        final View rootView = inflater.inflate(R.layout.fragment_star_campaigner, container, false);
        final TextView state_drop_down = (TextView) rootView.findViewById(R.id.state_drop_down);
        // The party drop-down is made visible by the state choice below, and hidden again when
        // another state is chosen.
        final TextView party_drop_down = (TextView) rootView.findViewById(R.id.party_drop_down);
        state_drop_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStateDropDown(rootView);
            }
        });
        party_drop_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPartyDropDown(rootView);
            }
        });
        // The state list is static and shared with other fragments. It is fetched only when empty;
        // getStateList replaces its contents.
        if(DashboardActivity.stateList.size()==0){
            //Api call for getting State list.
            getStateList();
        }
        return rootView;
    }

    /**
     * To show a drop down of the states.
     * @param rootView root view holding the drop downs.
     */
    private void showStateDropDown(View rootView) {
        // Names follow stateList order, so the position picked in the dialog indexes the same
        // state in stateList.
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < DashboardActivity.stateList.size(); i++) {
            list.add(DashboardActivity.stateList.get(i).getStateName());
        }
        final TextView state_drop_down = (TextView) rootView.findViewById(R.id.state_drop_down);
        final TextView party_drop_down = (TextView) rootView.findViewById(R.id.party_drop_down);
        DialogUtils.getDropDown(getActivity(), list, -1, "Select State", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                selectedStateId = DashboardActivity.stateList.get(pos).getStateCode();
                state_drop_down.setText(DashboardActivity.stateList.get(pos).getStateName());
                //To show the party list only if state S19 is selected.
                if(selectedStateId.equalsIgnoreCase("S19")) {
                    party_drop_down.setVisibility(View.VISIBLE);
                }else {
                    // Any other code hides the party picker, even if an earlier choice made it
                    // visible, and tells the user that no party is listed.
                    party_drop_down.setVisibility(View.GONE);
                    Toast.makeText(getActivity(),"No Poltical Party found.",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * To show party list in a dialog and open the chosen party's star campaigner list.
     * @param rootView root view holding the drop downs.
     */
    private void showPartyDropDown(View rootView) {
        // Fixed in code and independent of the chosen state. The exact text of each entry is
        // matched again in the choice handler, so a renamed entry must be renamed in both places.
        final ArrayList<String> list = new ArrayList<>();
        list.add("Aam Aadmi Party");
        list.add("All India Trinamool Congress");
        list.add("Bahujan Samaj Party");
        list.add("Bhartiya Janata Party");
        list.add("Communist Party of India");
        list.add("Communist Party of India (Marxist)");
        list.add("Indian National Congress");
        list.add("Lokpriya Samaj Party");
        list.add("Nationalist Congress Party");
        list.add("Sehajdhari Sikh Party");
        list.add("Shiromani Akali Dal");
        list.add("Shiv Sena");
        final TextView party_drop_down = (TextView) rootView.findViewById(R.id.party_drop_down);
        DialogUtils.getDropDown(getActivity(), list, -1, "Select Party", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                // The chosen name is checked against every branch. All twelve entries are distinct
                // and each has its own branch, so exactly one document opens for any pick.
                party_drop_down.setText(list.get(pos));
                if(list.get(pos).equalsIgnoreCase("Aam Aadmi Party")) {
                    String url = "http://eci.nic.in/eci_main1/AE2017/StarCampaigner/AAP_PB.pdf";
                    // ACTION_VIEW with an http URI hands the document to whichever installed app
                    // handles web links.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                if(list.get(pos).equalsIgnoreCase("All India Trinamool Congress")) {
                    String url = "http://eci.nic.in/eci_main1/AE2017/StarCampaigner/AICTE_PB.pdf";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                if(list.get(pos).equalsIgnoreCase("Bahujan Samaj Party")) {
                    String url = "http://eci.nic.in/eci_main1/AE2017/StarCampaigner/BSP_PB.pdf";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                if(list.get(pos).equalsIgnoreCase("Bhartiya Janata Party")) {
                    String url = "http://eci.nic.in/eci_main1/AE2017/StarCampaigner/BJP_PB.pdf";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                if(list.get(pos).equalsIgnoreCase("Communist Party of India")) {
                    String url = "http://eci.nic.in/eci_main1/AE2017/StarCampaigner/CPI_PB.pdf";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                // Whole-string comparison keeps "Communist Party of India" from also matching this
                // longer name, so that pick opens only its own document.
                if(list.get(pos).equalsIgnoreCase("Communist Party of India (Marxist)")) {
                    String url = "http://eci.nic.in/eci_main1/AE2017/StarCampaigner/CPIM_PB.pdf";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                if(list.get(pos).equalsIgnoreCase("Indian National Congress")) {
                    String url = "http://eci.nic.in/eci_main1/AE2017/StarCampaigner/INC_PB.pdf";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                if(list.get(pos).equalsIgnoreCase("Lokpriya Samaj Party")) {
                    String url = "http://eci.nic.in/eci_main1/AE2017/StarCampaigner/LSP_PB.pdf";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                if(list.get(pos).equalsIgnoreCase("Nationalist Congress Party")) {
                    String url = "http://eci.nic.in/eci_main1/AE2017/StarCampaigner/NCP_PB.pdf";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                if(list.get(pos).equalsIgnoreCase("Sehajdhari Sikh Party")) {
                    String url = "http://eci.nic.in/eci_main1/AE2017/StarCampaigner/SSP_PB.pdf";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                if(list.get(pos).equalsIgnoreCase("Shiromani Akali Dal")) {
                    String url = "http://eci.nic.in/eci_main1/AE2017/StarCampaigner/SAD_PB.pdf";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                // Last entry of the list; a pick that matched none of these branches would only
                // set the picker text.
                if(list.get(pos).equalsIgnoreCase("Shiv Sena")) {
                    String url = "http://eci.nic.in/eci_main1/AE2017/StarCampaigner/ShivSena_PB.pdf";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }

            }
        });
    }

    /**
     * Method to fetch the state list and add it to the static list in DashboardActivity
     */
    private void getStateList() {
        // Replaces the static list shared with other fragments, so a second fetch started before
        // the first one answered does not duplicate the states.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service =
                RestClient.getEciClient();
        Call<ArrayList<EciStateModel>> call = service.getStateList();
        call.enqueue(new Callback<ArrayList<EciStateModel>>() {
            @Override
            public void onResponse(Call<ArrayList<EciStateModel>> call, Response<ArrayList<EciStateModel>> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                if (response.body() != null) {
                    DashboardActivity.stateList.clear();
                    DashboardActivity.stateList.addAll(response.body());
                }
            }

            // Unlike the state fetch in SearchPollingStationFragment, a failure here does more
            // than close the dialog, because it also offers a retry.
            @Override
            public void onFailure(Call<ArrayList<EciStateModel>> call, Throwable t) {
                progressDialog.dismiss();
                DialogUtils.showFailure(getActivity(), t, new Runnable() {
                    @Override
                    public void run() {
                        // The retry shows a fresh progress dialog and, on success, replaces the
                        // shared list as the first attempt would have.
                        getStateList();
                    }
                });
            }
        });
    }
}
