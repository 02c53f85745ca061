/*
 * One assembly entry from Gson. The number comes from key ac and the English name from acNameEn,
 * and both are kept as Strings.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class AssemblyResponseModel {

    @SerializedName("acNameEn")
    private String assemblyName;

    @SerializedName("ac")
    private String assemblyNumber;

    @SerializedName("distNo")
    private String districtNumber;

    public String getAssemblyNumber() {
        return assemblyNumber;
    }

    public String getAssemblyName() {
        return assemblyName;
    }
}
