/*
 * Lets the user type an EPIC number, fetches the matching voter slip over the network, drops a
 * marker titled with the polling station name at the slip's coordinates, and then centres and
 * zooms the embedded map there. A cascade of state, district and constituency pickers is also
 * wired up. Choosing a state clears the lower picks and loads districts, and choosing a district
 * clears the constituency and loads constituencies. Each picker lists what the previous fetch
 * stored in a field. The map reference is set only in onMapReady, and the search result handler
 * draws through it. Every network call shows a non-cancelable progress dialog that both of its
 * callbacks dismiss.
 */
package eci.com.neologicx.eci.fragment;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.AssemblyResponseModel;
import eci.com.neologicx.eci.models.DistrictResponseModel;
import eci.com.neologicx.eci.models.EciStateModel;
import eci.com.neologicx.eci.models.VoterSlipResponse;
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
 * Implements the click listener for the three pickers and the map-ready callback itself, so it can
 * pass itself to setOnClickListener and getMapAsync.
 */
public class SearchPollingStationFragment extends Fragment implements View.OnClickListener, OnMapReadyCallback {
    /**
     * Null until onMapReady runs; getVoterSlipData adds its marker and moves the camera through
     * it.
     */
    GoogleMap mMap;
    /**
     * Districts of the chosen state, refilled by getCityList and read by position in
     * showCityDropDown, so the position picked in the dialog maps to the entry shown at that
     * place.
     */
    ArrayList<DistrictResponseModel> districtResponseModelArrayList = new ArrayList<>();
    /**
     * Constituencies of the chosen state and district, refilled by getAssemblyList and read by
     * position in showAssemblyDropDown.
     */
    ArrayList<AssemblyResponseModel> assemblyResponseModelArrayList = new ArrayList<>();
    /**
     * Codes from the current picks: a new state choice resets the district and constituency codes
     * to empty, and a new district choice resets the constituency code.
     */
    private String selectedStateId;
    private String selectedDistrictNumber;
    private String selectedAssemblyNumber;
    /**
     * Mixed with the trimmed EPIC number by GetHash to form the passKey sent with each voter slip
     * request.
     */
    private String cSearchKey = "YOUR_SEARCH_KEY";
    /**
     * Sent as the search type of the voter slip request; it is never reassigned, so every lookup
     * here is by EPIC number.
     */
    private String searchType = "epic";
    /**
     * Client id sent next to the hash in every voter slip request.
     */
    private String cId = "YOUR_CLIENT_ID";
    /**
     * Kept so the picker methods and the asynchronous callbacks can look views up after
     * onCreateView has returned.
     */
    View rootView;

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment.
     */
    public SearchPollingStationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_search_polling_station, container, false);
        final TextView search_polling_station_state_drop_down = (TextView) rootView.findViewById(R.id.search_polling_station_state_drop_down);
        final TextView serach__polling_station_city_drop_down = (TextView) rootView.findViewById(R.id.serach__polling_station_city_drop_down);
        final TextView search__polling_station_constituency_dropdown = (TextView) rootView.findViewById(R.id.search__polling_station_constituency_dropdown);
        // All three pickers start hidden, and no code here makes them visible again.
        search_polling_station_state_drop_down.setVisibility(View.GONE);
        serach__polling_station_city_drop_down.setVisibility(View.GONE);
        search__polling_station_constituency_dropdown.setVisibility(View.GONE);
        final EditText voter_slip_epic_edit_text = (EditText) rootView.findViewById(R.id.voter_slip_epic_edit_text);
        Button search_epic_button = (Button) rootView.findViewById(R.id.search_epic_button);
        search_polling_station_state_drop_down.setOnClickListener(this);
        serach__polling_station_city_drop_down.setOnClickListener(this);
        search__polling_station_constituency_dropdown.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so these two calls must come after it to keep
        // the district and constituency pickers off until a state, and then a district, is chosen.
        serach__polling_station_city_drop_down.setClickable(false);
        search__polling_station_constituency_dropdown.setClickable(false);
        // On first creation mMap is null and the map child fragment from the layout is asked for
        // its map, which arrives later in onMapReady.
        if (mMap == null) {
            SupportMapFragment mapFrag =
                    (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            mapFrag.getMapAsync(this);
        }
        // The state list is static and shared with other fragments. It is fetched only when empty;
        // getStateList replaces its contents, so a second fetch does not duplicate any state.
        if (DashboardActivity.stateList.size() == 0) {
            //Api call for getting State list.
            getStateList();
        }
        search_epic_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden whether or not the input turns out to be valid.
                Utils.hideKeyBoard(voter_slip_epic_edit_text, getActivity());
                // Whitespace-only input counts as empty: "   " trims to "", so only the toast is
                // shown and no request is made.
                if (TextUtils.isEmpty(voter_slip_epic_edit_text.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Valid EPIC number required.", Toast.LENGTH_SHORT).show();
                } else {
                    // The hash is computed over exactly the trimmed value that is sent as the EPIC
                    // number.
                    String passKey = eci.com.neologicx.eci.mychunav.Utils.GetHash(voter_slip_epic_edit_text.getText().toString().trim(), cSearchKey);
                    getVoterSlipData(voter_slip_epic_edit_text.getText().toString().trim(), passKey, rootView);
                }
            }
        });
        return rootView;
    }

    /**
     * Method to make a network call to fetch the voter slip and mark its polling station on the map.
     *
     * @param epicNumber epic number to get the voter slip.
     * @param passKey    hash to pass to the API.
     * @param rootView   root view of the fragment.
     */
    private void getVoterSlipData(final String epicNumber, final String passKey, final View rootView) {
        // Final so the callbacks can dismiss it; being non-cancelable, it stays up until
        // onResponse or onFailure runs.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service =
                RestClient.getVoterSlipClient();
        // Retrofit's enqueue runs the request off the main thread and delivers the callbacks back
        // on it on Android, which is why the map and toasts are used directly inside them.
        Call<VoterSlipResponse> call = service.getVoterSlip(epicNumber, searchType, cId, passKey);
        call.enqueue(new Callback<VoterSlipResponse>() {
            @Override
            public void onResponse(Call<VoterSlipResponse> call, Response<VoterSlipResponse> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                // Retrofit gives a null body for an unsuccessful HTTP status, and then nothing is
                // shown after the dialog closes.
                if (response.body() != null) {
                    // Only the first doc is used. No doc, or a ps_lat_long without a comma, has no
                    // station to mark: "12.5,76.25" splits into latitude 12.5 and longitude 76.25.
                    String latLng = response.body().getResponse().getDocs().length == 0 ? null
                            : response.body().getResponse().getDocs()[0].getPs_lat_long();
                    if (latLng == null || latLng.indexOf(",") < 0) {
                        Toast.makeText(getActivity(), "No data found.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Double.parseDouble trims surrounding whitespace, so "12.5, 76.25" still
                    // yields longitude 76.25.
                    double latitude = Double.parseDouble(latLng.substring(0, latLng.indexOf(",")));
                    double longitude = Double.parseDouble(latLng.substring(latLng.indexOf(",") + 1));
                    // Each successful search adds another marker, because the map is never
                    // cleared; showInfoWindow opens the station name at once, without a tap.
                    mMap.addMarker(new MarkerOptions()
                            .position(new LatLng(latitude, longitude)).title(response.body().getResponse().getDocs()[0].getPs_name())).showInfoWindow();
                    CameraUpdate center =
                            CameraUpdateFactory.newLatLng(new LatLng(latitude,
                                    longitude));
                    // The camera is centred first and the zoom to level 12 is then animated around
                    // that centre, rather than around the previous position.
                    CameraUpdate zoom = CameraUpdateFactory.zoomTo(12);
                    mMap.moveCamera(center);
                    mMap.animateCamera(zoom);
                }
            }

            @Override
            public void onFailure(Call<VoterSlipResponse> call, Throwable t) {
                // Network-level failures offer a retry of the same search; any other failure shows
                // a generic error.
                progressDialog.dismiss();
                DialogUtils.showFailure(getActivity(), t, new Runnable() {
                    @Override
                    public void run() {
                        // The retry reuses the same EPIC number and hash, so no new hash is
                        // computed.
                        getVoterSlipData(epicNumber, passKey, rootView);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the three pickers registered in onCreateView send clicks here; the default branch
        // does nothing.
        switch (view.getId()) {
            case R.id.search_polling_station_state_drop_down:
                showStateDropDown();
                break;
            case R.id.serach__polling_station_city_drop_down:
                showCityDropDown();
                break;
            case R.id.search__polling_station_constituency_dropdown:
                showAssemblyDropDown();
                break;
            default:
        }
    }

    /**
     * To show list of states in a dialog
     */
    private void showStateDropDown() {
        // Names are listed in stateList order, so the position the dialog returns indexes straight
        // back into stateList.
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < DashboardActivity.stateList.size(); i++) {
            list.add(DashboardActivity.stateList.get(i).getStateName());
        }
        final TextView search_polling_station_state_drop_down = (TextView) rootView.findViewById(R.id.search_polling_station_state_drop_down);
        final TextView serach__polling_station_city_drop_down = (TextView) rootView.findViewById(R.id.serach__polling_station_city_drop_down);
        final TextView search__polling_station_constituency_dropdown = (TextView) rootView.findViewById(R.id.search__polling_station_constituency_dropdown);
        DialogUtils.getDropDown(getActivity(), list, -1, "Select State", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                // Any state choice, even a repeat of the same one, clears the district and
                // constituency picks and refetches the districts, so codes from an earlier state
                // are never sent with the new one.
                selectedStateId = DashboardActivity.stateList.get(pos).getStateCode();
                search_polling_station_state_drop_down.setText(DashboardActivity.stateList.get(pos).getStateName());
                serach__polling_station_city_drop_down.setClickable(true);
                serach__polling_station_city_drop_down.setText("");
                selectedDistrictNumber = "";
                search__polling_station_constituency_dropdown.setText("");
                selectedAssemblyNumber = "";
                // Must follow the assignment of selectedStateId, which getCityList reads when it
                // builds its request.
                getCityList();
            }
        });
    }

    /**
     * To show the districts of the selected state in a dialog.
     */
    private void showCityDropDown() {
        // Lists whatever the last district fetch stored; if none has answered yet, the list passed
        // to the dialog is empty.
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < districtResponseModelArrayList.size(); i++) {
            list.add(districtResponseModelArrayList.get(i).getDistrictName());
        }
        final TextView serach__polling_station_city_drop_down = (TextView) rootView.findViewById(R.id.serach__polling_station_city_drop_down);
        DialogUtils.getDropDown(getActivity(), list, -1, "Select District", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                // A district choice clears the constituency pick and refetches constituencies for
                // the new state and district pair.
                selectedDistrictNumber = districtResponseModelArrayList.get(pos).getDisctrictNumber();
                serach__polling_station_city_drop_down.setText(districtResponseModelArrayList.get(pos).getDistrictName());
                TextView search__polling_station_constituency_dropdown = (TextView) rootView.findViewById(R.id.search__polling_station_constituency_dropdown);
                search__polling_station_constituency_dropdown.setClickable(true);
                search__polling_station_constituency_dropdown.setText("");
                selectedAssemblyNumber = "";
                // Called after selectedDistrictNumber is set, since getAssemblyList sends it
                // together with selectedStateId.
                getAssemblyList();
            }
        });
    }

    /**
     * To show the constituencies of the selected district in a dialog.
     */
    private void showAssemblyDropDown() {
        // Last step of the cascade: the choice only records the code and the name, and starts no
        // fetch.
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < assemblyResponseModelArrayList.size(); i++) {
            list.add(assemblyResponseModelArrayList.get(i).getAssemblyName());
        }
        final TextView search__polling_station_constituency_dropdown = (TextView) rootView.findViewById(R.id.search__polling_station_constituency_dropdown);
        DialogUtils.getDropDown(getActivity(), list, -1, "Select Constituency", new DialogUtils.choiceSelectedCallback() {
            @Override
            public void onChoiceSelected(int pos) {
                selectedAssemblyNumber = assemblyResponseModelArrayList.get(pos).getAssemblyNumber();
                search__polling_station_constituency_dropdown.setText(assemblyResponseModelArrayList.get(pos).getAssemblyName());
            }
        });
    }

    /**
     * Method to fetch the state list and add it to the static list in DashboardActivity
     */
    private void getStateList() {
        // Replaces the shared static list, so a second fetch started before the first one answered
        // does not duplicate the states.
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
                    // Only a non-null body replaces the shared list; otherwise the old contents
                    // are kept.
                    DashboardActivity.stateList.clear();
                    DashboardActivity.stateList.addAll(response.body());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EciStateModel>> call, Throwable t) {
                // A failure only closes the dialog; the list stays empty, so the next onCreateView
                // that finds it empty fetches again.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Method to get the city list based on the ID of the state.
     */
    private void getCityList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service =
                RestClient.getEciAppSuiteClient();
        // Uses a different client from the state list, and the request carries only the selected
        // state code.
        Call<ArrayList<DistrictResponseModel>> call = service.getDistrictList(selectedStateId);
        call.enqueue(new Callback<ArrayList<DistrictResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<DistrictResponseModel>> call, Response<ArrayList<DistrictResponseModel>> response) {
                System.out.println("response is" + String.valueOf(response.body()));
                progressDialog.dismiss();
                if (response.body() != null) {
                    // Turns the district picker on again when the data arrives, as the state
                    // choice already did.
                    TextView serach__polling_station_city_drop_down = (TextView) rootView.findViewById(R.id.serach__polling_station_city_drop_down);
                    serach__polling_station_city_drop_down.setClickable(true);
                    // clear and addAll keep the same list object that showCityDropDown reads by
                    // position.
                    districtResponseModelArrayList.clear();
                    districtResponseModelArrayList.addAll(response.body());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DistrictResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Method to get the assembly list of the selected state and district.
     */
    private void getAssemblyList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service =
                RestClient.getEciAppSuiteClient();
        // Both codes are read when the call is built, so picks changed while it is in flight do
        // not change this request, though its response still replaces the list.
        Call<ArrayList<AssemblyResponseModel>> call = service.getAssemblyList(selectedStateId, selectedDistrictNumber);
        call.enqueue(new Callback<ArrayList<AssemblyResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AssemblyResponseModel>> call, Response<ArrayList<AssemblyResponseModel>> response) {
                // A null body keeps the previous constituencies.
                progressDialog.dismiss();
                if (response.body() != null) {
                    assemblyResponseModelArrayList.clear();
                    assemblyResponseModelArrayList.addAll(response.body());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<AssemblyResponseModel>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The only place mMap is set.
        mMap = googleMap;
        // Turns on the map toolbar, which Google Maps shows when a marker is tapped.
        mMap.getUiSettings().setMapToolbarEnabled(true);
    }
}
