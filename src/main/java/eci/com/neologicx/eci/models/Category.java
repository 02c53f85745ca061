/*
 * A category decoded by Gson from CategoryId, CategoryName and RecordStatus. Its id is the value
 * that AppCategory entries refer to through their own CategoryId key.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("CategoryId")
    private int appCaetogryId;
    @SerializedName("CategoryName")
    private String appCategoryName;
    @SerializedName("RecordStatus")
    private int recordStatus;

    /**
     * Builds an entry locally in the same shape as the entries Gson decodes.
     */
    public Category(int appCaetogryId, String appCategoryName, int recordStatus) {
        this.appCaetogryId = appCaetogryId;
        this.appCategoryName = appCategoryName;
        this.recordStatus = recordStatus;
    }

    public int getAppCaetogryId() {
        return appCaetogryId;
    }

    public String getAppCategoryName() {
        return appCategoryName;
    }

    public int getRecordStatus() {
        return recordStatus;
    }
}
