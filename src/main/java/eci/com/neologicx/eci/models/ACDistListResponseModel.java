/*
 * Holds one entry that Gson decodes from the upper-case keys AC_NO and AC_NAME, plus
 * ResponseMessage. Each of the three stays null when its key is absent.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class ACDistListResponseModel {

    @SerializedName("AC_NO")
    private String acNumber;

    @SerializedName("AC_NAME")
    private String acName;

    @SerializedName("ResponseMessage")
    private String responseMessage;

    public String getAcName() {
        return acName;
    }

    public String getAcNumber() {
        return acNumber;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
