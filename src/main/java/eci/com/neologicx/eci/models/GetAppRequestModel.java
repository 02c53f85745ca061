/*
 * A request for an app list: the access pair from BasicRequest plus app level, state id and a
 * category id. The category id is a String, while level and state are ints, which Gson always
 * writes, so a 0 is sent as 0.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class GetAppRequestModel {

    @SerializedName("appId")
    private String appId;

    @SerializedName("accessKey")
    private String accessKey;

    @SerializedName("appLevel")
    private int appLevel;

    @SerializedName("stateId")
    private int stateId;

    @SerializedName("categoryId")
    private String appCategoryId;

    public GetAppRequestModel(String appId, String accessKey, int appLevel, int stateId, String appCategoryId) {
        this.appId = appId;
        this.accessKey = accessKey;
        this.appLevel = appLevel;
        this.stateId = stateId;
        this.appCategoryId = appCategoryId;
    }


}
