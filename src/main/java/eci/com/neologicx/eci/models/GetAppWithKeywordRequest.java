/*
 * The same as GetAppRequestModel but filtered by keyword. appKeywordId goes out under keywordId as
 * an int, so it is always present, whereas the category request sends its filter as a String.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class GetAppWithKeywordRequest {

    @SerializedName("appId")
    private String appId;

    @SerializedName("accessKey")
    private String accessKey;

    @SerializedName("appLevel")
    private int appLevel;

    @SerializedName("stateId")
    private int stateId;

    @SerializedName("keywordId")
    private int appKeywordId;

    public GetAppWithKeywordRequest(String appId, String accessKey, int appLevel, int stateId, int appKeywordId) {
        this.appId = appId;
        this.accessKey = accessKey;
        this.appLevel = appLevel;
        this.stateId = stateId;
        this.appKeywordId = appKeywordId;
    }
}
