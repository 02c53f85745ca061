/*
 * Read-only Gson model pairing a leading and a trailing candidate, each with a name and a party,
 * plus a margin and two status strings; Gson sets the private fields by reflection and callers
 * only read them through getters.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class TrendWinnerCurrentModel
{
    @SerializedName("LEAD_CAND_NAME")
    private String leadCandidateName;

    @SerializedName("LEAD_CAND_PARTY")
    private String leadCandidateParty;

    /**
     * Because this is an int, an absent MARGIN key leaves 0, which cannot be told apart from a
     * real zero margin, and a non-numeric JSON value makes Gson throw.
     */
    @SerializedName("MARGIN")
    private int margin;

    @SerializedName("ResponseMessage")
    private String responseMessage;

    @SerializedName("ResultDeclare")
    private String resultDeclare;

    @SerializedName("TRAIL_CAND_NAME")
    private String trailingCandidateName;

    @SerializedName("TRAIL_CAND_PARTY")
    private String trailingCandidateParty;

    public String getLeadCandidateName() {
        return leadCandidateName;
    }

    public String getLeadCandidateParty() {
        return leadCandidateParty;
    }

    public int getMargin() {
        return margin;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResultDeclare() {
        return resultDeclare;
    }

    public String getTrailingCandidateName() {
        return trailingCandidateName;
    }

    public String getTrailingCandidateParty() {
        return trailingCandidateParty;
    }
}
