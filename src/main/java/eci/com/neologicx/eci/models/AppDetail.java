/*
 * Describes one app from the app list results, decoded by Gson. Scalar fields come straight from
 * their keys. AppCategories and AppKeywords expand into lists of link records that point at
 * categories and keywords by id. Int fields missing from the JSON read as 0 and missing lists as
 * null, so callers that iterate the lists must check for null first.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppDetail {
    @SerializedName("Description")
    private String description;
    @SerializedName("AppNameHindi")
    private String appNameHindi;
    @SerializedName("IconUrl")
    private String iconUrl;
    /**
     * Kept as a raw int, and nothing here interprets its values.
     */
    @SerializedName("RecordStatus")
    private int recordStatus;
    @SerializedName("DownloadLink")
    private String downloadLink;
    @SerializedName("AppLevel")
    private int appLevel;
    @SerializedName("AppName")
    private String appName;
    @SerializedName("AppId")
    private int appId;
    @SerializedName("StateId")
    private int stateId;
    /**
     * Each element's category id can be matched against Category entries, since both read the key
     * CategoryId.
     */
    @SerializedName("AppCategories")
    private ArrayList<AppCategory> appCategories;
    @SerializedName("AppKeywords")
    private ArrayList<AppKeyword> appKeywordArrayList;

    public ArrayList<AppCategory> getAppCategories() {
        return appCategories;
    }

    public AppDetail() {
    }

    public int getAppId() {
        return appId;
    }

    public int getAppLevel() {
        return appLevel;
    }

    public String getAppName() {
        return appName;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public int getStateId() {
        return stateId;
    }

    public String getAppNameHindi() {
        return appNameHindi;
    }

    public ArrayList<AppKeyword> getAppKeywordArrayList() {
        return appKeywordArrayList;
    }
}
