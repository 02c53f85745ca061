/*
 * Lists the rejected candidates of one assembly constituency. onCreateView reads stateCode and
 * acNumber from the fragment arguments, binds a RejectedCandidateAdapter to the empty
 * acCandidateList and starts the fetch. The response later refills that same list and notifies the
 * adapter. A non-cancelable progress dialog covers the fetch and is dismissed on both response and
 * failure.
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
import eci.com.neologicx.eci.models.CandidateResponeModel;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.CustomProgressDialog;
import eci.com.neologicx.eci.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RejectedCandidateFragment extends Fragment {
    ListView rejected_candidate_list_view;
    ArrayList<CandidateResponeModel> acCandidateList = new ArrayList<>();
    RejectedCandidateAdapter rejectedCandidateAdapter;
    public RejectedCandidateFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.fragment_rejected_candidate, container, false);
        // The arguments must be set before the view is created, and getInt returns 0 if acNumber
        // was not put.
        Bundle bundle = getArguments();
        String stateCode =  bundle.getString("stateCode");
        int acNumber =  bundle.getInt("acNumber");
        System.out.println("state code:"+stateCode+" acNumber:"+acNumber);

        rejected_candidate_list_view = (ListView)rootView.findViewById(R.id.rejected_candidate_list_view);
        // The adapter is bound to the list before the fetch, so the view starts with zero rows and
        // fills after notifyDataSetChanged.
        rejectedCandidateAdapter = new RejectedCandidateAdapter(getActivity(), acCandidateList);
        rejected_candidate_list_view.setAdapter(rejectedCandidateAdapter);
        getRejectedCandidateList(stateCode,acNumber,rootView);

        return rootView;
    }

    private void getRejectedCandidateList(String stateCode, int acNumber, final View rootView){
        final ProgressDialog progressDialog  = CustomProgressDialog.ctor(getActivity());

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        progressDialog.setCancelable(false);

        progressDialog.show();
        RestClient.GitApiInterface service =
                RestClient.getEciClientTest();

        // The service takes the AC number as a string, so the int from the arguments is converted;
        // for example, 12 becomes "12".
        Call<ArrayList<CandidateResponeModel>> call = service.GetRejectedCandlistCurrentElection(stateCode,String.valueOf(acNumber));
        call.enqueue(new Callback<ArrayList<CandidateResponeModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CandidateResponeModel>> call, Response<ArrayList<CandidateResponeModel>> response) {
                System.out.println("response ac is"+ String.valueOf(response.body()));
                progressDialog.dismiss();
                if(response.body()!=null){
                    // The list is cleared before either branch, so old rows do not mix with the
                    // new result.
                    acCandidateList.clear();
                    // A first element whose party and candidate name are both null counts as no
                    // data: a body of one such element shows empty_text_view and leaves zero rows.
                    // An empty body fails size()>0 and takes the else branch, which hides the
                    // empty text and adds nothing.
                    if(response.body().size()>0 && response.body().get(0).getPartyName()==null && response.body().get(0).getCandidateName()==null){
                        TextView empty_text_view = (TextView) rootView.findViewById(R.id.empty_text_view);
                        empty_text_view.setVisibility(View.VISIBLE);
                    } else {
                        TextView empty_text_view = (TextView) rootView.findViewById(R.id.empty_text_view);
                        empty_text_view.setVisibility(View.GONE);
                        acCandidateList.addAll(response.body());
                        Utils.getSortedCandidateList(acCandidateList);
                    }
                    // Called in both branches so the list view picks up the cleared or refilled
                    // list.
                    rejectedCandidateAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<CandidateResponeModel>> call, Throwable t) {

                // On failure only the dialog is dismissed, and the list keeps its current rows.
                progressDialog.dismiss();
            }
        });
    }
}
