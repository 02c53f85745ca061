/*
 * One election option from Gson. ElectionId and ElectionYear are both Strings, and ResponseMessage
 * is carried on each item rather than on a wrapper.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class ElectionListModel {

    @SerializedName("ElectionId")
    private String electionId;

    @SerializedName("ElectionYear")
    private String electionYear;

    @SerializedName("ResponseMessage")
    private String responseMessage;

    public String getElectionId() {
        return electionId;
    }

    public String getElectionYear() {
        return electionYear;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
