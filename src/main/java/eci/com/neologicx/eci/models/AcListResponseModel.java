package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

/**
 * Same shape as ACDistListResponseModel but bound to the lower-case keys ac_no and ac_name, so the
 * two cannot share JSON.
 */
public class AcListResponseModel {

    @SerializedName("ac_no")
    private String accountNumber;

    @SerializedName("ac_name")
    private String acccountName;

    @SerializedName("ResponseMessage")
    private String responseMessage;

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getAcccountName() {
        return acccountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
}
