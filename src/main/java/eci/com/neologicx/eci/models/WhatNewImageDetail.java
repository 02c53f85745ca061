/*
 * Gson model of one image in a news entry's WhatsNewImages array, holding image and navigation
 * URLs, a flag and ids.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class WhatNewImageDetail
{
    @SerializedName("ImageUrl")
    private String imageUrl;

    /**
     * This is an int, not a boolean; no values are restricted, and an absent key reads as 0.
     */
    @SerializedName("IsDefault")
    private int isDefault;

    @SerializedName("NavigationLinkUrl")
    private String navigationLinkUrl;

    @SerializedName("RecordStatus")
    private int recordStatus;

    /**
     * Uses the same JSON key as WhatNewDetail's id field; nothing here checks that the two values
     * match.
     */
    @SerializedName("WhatsNewId")
    private int whatsNewId;

    @SerializedName("WhatsNewImageId")
    private int whatsNewImageId;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getNavigationLinkUrl() {
        return navigationLinkUrl;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public int getWhatsNewId() {
        return whatsNewId;
    }

    public int getWhatsNewImageId() {
        return whatsNewImageId;
    }
}
