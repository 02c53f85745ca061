/*
 * A wrapper that Gson fills from the GetAppsResult key. The list stays null if that key is
 * missing.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppListResponse {

    @SerializedName("GetAppsResult")
    private ArrayList<AppDetail> appDetailArrayList;

    public AppListResponse() {
    }

    public ArrayList<AppDetail> getAppDetailArrayList() {
        return appDetailArrayList;
    }
}
