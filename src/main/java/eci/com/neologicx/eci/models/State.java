/*
 * A state from Gson (StateId, StateName) that can also be built directly. Its id is an int, unlike
 * the String st_code held by EciStateModel.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class State {
    @SerializedName("StateId")
    private int stateId;
    @SerializedName("StateName")
    private String stateName;

    public State(int stateId, String stateName) {
        this.stateId = stateId;
        this.stateName = stateName;
    }

    public int getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }
}
