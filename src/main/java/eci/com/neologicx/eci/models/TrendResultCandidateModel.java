/*
 * Read-only Gson model of one candidate's trend entry; the @SerializedName keys, not the Java
 * names, decide which JSON fields bind.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class TrendResultCandidateModel
{
    @SerializedName("CandidateName")
    private String candidateName;

    @SerializedName("PartyName")
    private String partyName;

    @SerializedName("ResponseMessage")
    private String responseMessage;

    @SerializedName("ResultDeclare")
    private String resultDeclare;

    /**
     * As a primitive this stays 0 when the key is absent, so a missing count looks the same as
     * zero votes.
     */
    @SerializedName("TotalVotes")
    private int totalVotes;

    public String getCandidateName() {
        return candidateName;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResultDeclare() {
        return resultDeclare;
    }

    public int getTotalVotes() {
        return totalVotes;
    }
}
