package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class KeywordRequest {

    @SerializedName("appId")
    private String appId;

    @SerializedName("accessKey")
    private String accessKey;

    /**
     * The third constructor argument is sent under the key keywordText.
     */
    @SerializedName("keywordText")
    private String appLevel;

    public KeywordRequest(String appId, String accessKey, String appLevel) {
        this.appId = appId;
        this.accessKey = accessKey;
        this.appLevel = appLevel;
    }
}
