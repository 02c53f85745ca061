/*
 * A request body carrying the app id, the access key and a keywordText string. It sends text,
 * while GetAppWithKeywordRequest sends a numeric keyword id.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class KeywordRequest {

    @SerializedName("appId")
    private String appId;

    @SerializedName("accessKey")
    private String accessKey;

    @SerializedName("keywordText")
    private String keywordText;

    public KeywordRequest(String appId, String accessKey, String keywordText) {
        this.appId = appId;
        this.accessKey = accessKey;
        this.keywordText = keywordText;
    }
}
