/*
 * Holds one JSON reply that Gson fills by reflection, mapping ResponseMessage, symbol_des and
 * symbol_no onto private fields that callers can only read through getters.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class SymbolResponseModel
{
    @SerializedName("ResponseMessage")
    private String responseMessage;

    @SerializedName("symbol_des")
    private String symbolDescr;

    @SerializedName("symbol_no")
    private String symbolNumber;

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getSymbolDescr() {
        return symbolDescr;
    }

    public String getSymbolNumber() {
        return symbolNumber;
    }
}
