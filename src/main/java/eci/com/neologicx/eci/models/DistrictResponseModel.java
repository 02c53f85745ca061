/*
 * One district from Gson, with DIST_NO kept as a String and DistrictName. The keys must match this
 * exact upper case.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class DistrictResponseModel {

    @SerializedName("DIST_NO")
    private String disctrictNumber;

    @SerializedName("DistrictName")
    private String districtName;

    public String getDisctrictNumber() {
        return disctrictNumber;
    }

    public String getDistrictName() {
        return districtName;
    }
}
