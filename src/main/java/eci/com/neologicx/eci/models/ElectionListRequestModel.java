/*
 * A request body with st_code and consttype, set once in the constructor and read only when
 * serialized.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class ElectionListRequestModel {

    @SerializedName("st_code")
    private String stCode;

    @SerializedName("consttype")
    private String constType;

    public ElectionListRequestModel(String stCode, String constType) {
        this.stCode = stCode;
        this.constType = constType;
    }
}
