/*
 * Request body that Gson serializes into appId, accessKey and appCategoryId; with no getters or
 * setters, the constructor is the only way to set these fields.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class WhatNewRequestModel
{
    @SerializedName("appId")
    private String appId;

    @SerializedName("accessKey")
    private String accessKey;

    @SerializedName("appCategoryId")
    private int appCategoryId;

    public WhatNewRequestModel(String appId, String accessKey, int appCategoryId) {
        this.appId = appId;
        this.accessKey = accessKey;
        this.appCategoryId = appCategoryId;
    }


}
