/*
 * One part from Gson, with PART_NO kept as a String and the English name taken from PART_NAME_EN.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class PartResponseModel {

    @SerializedName("PART_NO")
    private String partNumber;

    @SerializedName("PART_NAME_EN")
    private String partName;

    public String getPartNumber() {
        return partNumber;
    }

    public String getPartName() {
        return partName;
    }
}
