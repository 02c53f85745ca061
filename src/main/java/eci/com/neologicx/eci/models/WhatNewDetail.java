/*
 * Gson model of one news entry: its WhatsNewImages array is unpacked into a list of
 * WhatNewImageDetail objects, held alongside the entry's ids, status and description.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WhatNewDetail
{
    @SerializedName("AppCategoryId")
    private int appCategoryId;

    @SerializedName("Description")
    private String description;

    @SerializedName("RecordStatus")
    private int recordStatus;

    @SerializedName("WhatsNewId")
    private int whatsNewId;

    /**
     * This is null rather than empty when the key is missing, so callers must check it before
     * iterating.
     */
    @SerializedName("WhatsNewImages")
    private ArrayList<WhatNewImageDetail> imageDetailArrayList;

    public int getAppCategoryId() {
        return appCategoryId;
    }

    public String getDescription() {
        return description;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public int getWhatsNewId() {
        return whatsNewId;
    }

    public ArrayList<WhatNewImageDetail> getImageDetailArrayList() {
        return imageDetailArrayList;
    }
}
