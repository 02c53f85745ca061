/*
 * A link record tying an app id to a category id, decoded by Gson from AppId, CategoryId and
 * AppCategoryId. AppDetail carries a list of these.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class AppCategory {
    @SerializedName("AppId")
    private int appId;
    @SerializedName("CategoryId")
    private int categoryId;
    @SerializedName("AppCategoryId")
    private int appCategoryId;

    /**
     * Gson fills the fields after this runs, and any key it does not find leaves that int at 0.
     */
    public AppCategory() {
    }

    public int getAppCategoryId() {
        return appCategoryId;
    }

    public int getAppId() {
        return appId;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
