/*
 * Decoded by Gson. AffidavitImages arrives as one String even though the field name suggests an
 * array, with the content type and file name beside it. Any splitting or decoding of that String
 * falls to the caller.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class CandidateAffidavitResponse {

    @SerializedName("AffidavitImages")
    private String affidavitArray;

    @SerializedName("CONTENT_TYPE")
    private String contentType;

    @SerializedName("FILE_NAME")
    private String fileName;

    @SerializedName("ResponseMessage")
    private String responseMessage;

    public String getAffidavitArray() {
        return affidavitArray;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
