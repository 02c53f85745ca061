/*
 * Has the same shape as the upper-case AC model, but Gson matches keys case-sensitively, so this
 * class fills only from lower-case ac_no and ac_name. Missing keys leave nulls.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class AcListResponseModel {

    @SerializedName("ac_no")
    private String acNumber;

    @SerializedName("ac_name")
    private String acName;

    @SerializedName("ResponseMessage")
    private String responseMessage;

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getAcName() {
        return acName;
    }

    public String getAcNumber() {
        return acNumber;
    }
}
