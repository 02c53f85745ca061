package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply model in which the JSON key, not the Java name, fixes each mapping. For example,
 * runnerUpPartyName still reads RunnerPartyName.
 */
public class WinnerPartyResponse
{
    /**
     * Defaults to 0 when absent, and a fractional value makes the parse throw.
     */
    @SerializedName("Margin")
    private int margin;

    @SerializedName("ResponseMessage")
    private String responseMessage;

    @SerializedName("RunnerPartyName")
    private String runnerUpPartyName;

    @SerializedName("RunnerupName")
    private String runnerUpName;

    @SerializedName("WinnerName")
    private String winnerName;

    @SerializedName("WinnerPartyName")
    private String winnerPartyName;

    public int getMargin() {
        return margin;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getRunnerUpPartyName() {
        return runnerUpPartyName;
    }

    public String getRunnerUpName() {
        return runnerUpName;
    }

    public String getWinnerName() {
        return winnerName;
    }

    public String getWinnerPartyName() {
        return winnerPartyName;
    }
}
