/*
 * One pc entry from Gson with the lower-case keys pc_no and pc_name plus ResponseMessage. Keys are
 * matched case-sensitively, and missing ones stay null.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class PcListResponseModel {

    @SerializedName("pc_no")
    private String pcNumber;

    @SerializedName("pc_name")
    private String pcName;

    @SerializedName("ResponseMessage")
    private String responseMessage;


    public String getResponseMessage() {
        return responseMessage;
    }

    public String getPcName() {
        return pcName;
    }

    public String getPcNumber() {
        return pcNumber;
    }
}
