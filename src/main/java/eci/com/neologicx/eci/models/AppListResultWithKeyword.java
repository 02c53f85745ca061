/*
 * The same wrapper as AppListResponse, but read from GetAppsWithKeywordResult, so the two results
 * cannot share one class. The list is null if the key is absent.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppListResultWithKeyword {

    @SerializedName("GetAppsWithKeywordResult")
    private ArrayList<AppDetail> appDetailArrayList;

    public AppListResultWithKeyword() {
    }

    public ArrayList<AppDetail> getAppDetailArrayList() {
        return appDetailArrayList;
    }
}
