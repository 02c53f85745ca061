/*
 * Shows the list of symbols fetched through the test REST client. onCreate starts getSymbolList,
 * which shows a blocking progress dialog and enqueues the request. A successful response fills the
 * ListView through a SymbolAdapter, and a failure shows a dialog whose retry runs getSymbolList
 * again. onDestroy cancels the request and dismisses the dialog, so the failure callback that a
 * cancelled call receives returns without showing anything.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.adapter.SymbolAdapter;
import eci.com.neologicx.eci.models.SymbolResponseModel;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.CustomProgressDialog;
import eci.com.neologicx.eci.utils.DialogUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvailableSymbolsActivity extends AppCompatActivity {

    /**
     * The pending symbol list request and its progress dialog; onDestroy cancels and dismisses them.
     */
    private Call<ArrayList<SymbolResponseModel>> symbolCall;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_symbols);
        getSymbolList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // symbolCall is always set, because onCreate calls getSymbolList before the activity can
        // be destroyed.
        symbolCall.cancel();
        progressDialog.dismiss();
    }

    private  void  getSymbolList() {
        // The non-cancelable dialog blocks the screen until the request answers. Both callbacks
        // dismiss it, and so does onDestroy.
        progressDialog = CustomProgressDialog.ctor(AvailableSymbolsActivity.this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Uses getEciClientTest, while the state list screen uses getEciClient.
        RestClient.GitApiInterface service =
                RestClient.getEciClientTest();

        symbolCall = service.getSymbolList();
        symbolCall.enqueue(new Callback<ArrayList<SymbolResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SymbolResponseModel>> call, Response<ArrayList<SymbolResponseModel>> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                // A null body, as for an error status, leaves the list view without an adapter and
                // shows no message.
                if (response.body() != null)
                {
                    ListView available_symbol_list_view=(ListView)findViewById(R.id.available_symbol_list_view);
                    // Copies the body into a new list that the adapter owns.
                    ArrayList<SymbolResponseModel> symbolResponseModelArrayList=new ArrayList<>() ;
                    symbolResponseModelArrayList.addAll(response.body());
                    SymbolAdapter adapter=new SymbolAdapter(AvailableSymbolsActivity.this,symbolResponseModelArrayList);
                    available_symbol_list_view.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SymbolResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
                // A call cancelled at onDestroy has no screen left to tell.
                if (call.isCanceled()) {
                    return;
                }
                // The retry reruns the whole fetch, which replaces symbolCall and progressDialog
                // with new ones.
                DialogUtils.showFailure(AvailableSymbolsActivity.this, t, new Runnable() {
                    @Override
                    public void run() {
                        getSymbolList();
                    }
                });
            }
        });
    }
}
