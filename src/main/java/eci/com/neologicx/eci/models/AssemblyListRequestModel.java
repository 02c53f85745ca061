/*
 * A request body carrying a state code and an election id, written by Gson under st_code and
 * electionId. It has no getters.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class AssemblyListRequestModel {

    @SerializedName("st_code")
    private String stateCode;

    @SerializedName("electionId")
    private String electionId;

    public AssemblyListRequestModel(String stateCode, String electionId) {
        this.stateCode = stateCode;
        this.electionId = electionId;
    }
}
