/*
 * A Gson wrapper read from GetStatesResult. The state list is null when the key is absent.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StateListResponse {

    @SerializedName("GetStatesResult")
    private ArrayList<State> stateArrayList;

    public StateListResponse() {
    }

    public ArrayList<State> getStateArrayList() {
        return stateArrayList;
    }
}
