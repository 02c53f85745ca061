/*
 * One candidate row decoded by Gson: serial number, name, party, vote total and ResponseMessage.
 * Every value, TotalVotes included, is a String, so numeric sorting or summing needs a parse
 * first; compared as text, "12" sorts before "9".
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class CandidateListResponse {

    @SerializedName("cand_sl_no")
    private String candidateSerialNumber;

    @SerializedName("CandidateName")
    private String candidateName;

    @SerializedName("PartyName")
    private String partyName;

    @SerializedName("TotalVotes")
    private String totalVotes;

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

    public String getTotalVotes() {
        return totalVotes;
    }

    public String getCandidateSerialNumber() {
        return candidateSerialNumber;
    }
}
