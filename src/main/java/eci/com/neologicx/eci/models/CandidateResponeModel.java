/*
 * Like CandidateListResponse without vote totals, except that cand_sl_no is read into an int. Gson
 * accepts 7 or "7", reads 0 when the key is absent, and fails the whole parse on a non-numeric
 * value.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class CandidateResponeModel {

    @SerializedName("cand_sl_no")
    private int candidateSerialNumber;

    @SerializedName("CandidateName")
    private String candidateName;

    @SerializedName("PartyName")
    private String partyName;

    @SerializedName("ResponseMessage")
    private String responseMessage;

    public String getCandidateName() {
        return candidateName;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public int getCandidateSerialNumber() {
        return candidateSerialNumber;
    }
}
