/*
 * One officer's contact details from Gson: name, designation, phone, email and fax as Strings.
 * officerType has no annotation, so Gson reads it only from a key spelled officerType. Otherwise
 * it stays 0 until a caller sets it.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class OfficialResponseModel {

    @SerializedName("Name")
    private String officerName;

    @SerializedName("Designation")
    private String officerDesignation;

    @SerializedName("phone")
    private String officerPhone;

    @SerializedName("email")
    private String officerEmail;

    @SerializedName("Fax")
    private String officerFax;

    private int officerType;

    public String getOfficerName() {
        return officerName;
    }

    public String getOfficerDesignation() {
        return officerDesignation;
    }

    public String getOfficerPhone() {
        return officerPhone;
    }

    public String getOfficerEmail() {
        return officerEmail;
    }

    public String getOfficerFax() {
        return officerFax;
    }

    public int getOfficerType() {
        return officerType;
    }

    /**
     * The only setter, so officerType is the one field a caller can change after decoding.
     */
    public void setOfficerType(int officerType) {
        this.officerType = officerType;
    }
}
