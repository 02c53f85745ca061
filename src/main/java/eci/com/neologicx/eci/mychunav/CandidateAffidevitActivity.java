/*
 * Wires the state, party and candidate fields to onClick, where only the state field reacts. It
 * opens a list dialog of the state names in DashboardActivity.stateList and records the choice.
 * The list is filled by getStateList behind a blocking progress dialog, with a retry offered on
 * failure. onDestroy cancels any pending request.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.EciStateModel;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.CustomProgressDialog;
import eci.com.neologicx.eci.utils.DialogUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State picker for the affidavit screen. The state list is fetched on creation, when the shared
 * DashboardActivity.stateList is still empty, and appended to it.
 */
public class CandidateAffidevitActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stays -1 until a state is picked. After that it is an index into
     * DashboardActivity.stateList.
     */
    private int slectedStatePos=-1;
    /**
     * The pending state list request and its progress dialog; onDestroy cancels and dismisses them.
     */
    private Call<ArrayList<EciStateModel>> stateCall;
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_affidevit);
        TextView stateTextView=(TextView) findViewById(R.id.state_drop_down);
        TextView poltical_party_drop_down=(TextView) findViewById(R.id.poltical_party_drop_down);
        TextView candidate_drop_down=(TextView) findViewById(R.id.candidate_drop_down);
        stateTextView.setOnClickListener(this);
        poltical_party_drop_down.setOnClickListener(this);
        candidate_drop_down.setOnClickListener(this);
        if (DashboardActivity.stateList.size() == 0) {
            getStateList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stateCall is null when the shared list was already filled at creation, and then no
        // progress dialog was created either.
        if (stateCall != null) {
            stateCall.cancel();
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Only the state field has a case, so taps on the party or candidate field do nothing.
            case R.id.state_drop_down:
                showStateDropDown();
        }
    }

    /**
     * Reads the shared list at tap time, so the dialog is empty while the fetch is pending or
     * after it has failed.
     */
    private void showStateDropDown() {
        // Names are added in stateList order, so the picked position also indexes the matching
        // model.
        ArrayList<String> list=new ArrayList<>();
        for (int i=0;i<DashboardActivity.stateList.size();i++)
        {
            list.add(DashboardActivity.stateList.get(i).getStateName());
        }
        final TextView stateTextView=(TextView) findViewById(R.id.state_drop_down);
        // The dialog is titled "Select Category". The callback stores the position and shows that
        // state's name in the field.
        DialogUtils.getDropDown(this, list, -1, "Select Category", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                slectedStatePos = pos;
                stateTextView.setText(DashboardActivity.stateList.get(pos).getStateName());
                System.out.println("position is :" + pos);

            }
        });

    }

    private  void  getStateList() {
        progressDialog = CustomProgressDialog.ctor(CandidateAffidevitActivity.this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RestClient.GitApiInterface service =
                RestClient.getEciClient();

        stateCall = service.getStateList();
        stateCall.enqueue(new Callback<ArrayList<EciStateModel>>() {
            @Override
            public void onResponse(Call<ArrayList<EciStateModel>> call, Response<ArrayList<EciStateModel>> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                // A null body, as for an error status, leaves the shared list empty and shows no
                // message.
                if (response.body() != null)
                {
                    // Fetched only while the shared list is empty, so each state is added once.
                    DashboardActivity.stateList.addAll(response.body());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EciStateModel>> call, Throwable t) {
                progressDialog.dismiss();
                // A call cancelled at onDestroy has no screen left to tell.
                if (call.isCanceled()) {
                    return;
                }
                // The retry reruns the fetch, which replaces stateCall and progressDialog with new
                // ones.
                DialogUtils.showFailure(CandidateAffidevitActivity.this, t, new Runnable() {
                    @Override
                    public void run() {
                        getStateList();
                    }
                });
            }
        });
    }
}
