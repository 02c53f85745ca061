/*
 * A link record pairing an app id with a keyword id, decoded by Gson from AppId, KeywordId and
 * AppKeywordId. Absent keys read as 0.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class AppKeyword {
    @SerializedName("AppId")
    private int appId;
    @SerializedName("KeywordId")
    private int keywordId;
    @SerializedName("AppKeywordId")
    private int appKeywordId;

    public int getAppId() {
        return appId;
    }

    public int getAppKeywordId() {
        return appKeywordId;
    }

    public int getKeywordId() {
        return keywordId;
    }
}
