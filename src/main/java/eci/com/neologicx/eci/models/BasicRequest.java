/*
 * A request body holding only appId and accessKey. The richer request classes repeat these two
 * keys and add filters.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class BasicRequest {
    @SerializedName("appId")
    private String appId;

    @SerializedName("accessKey")
    private String accessKey;

    public BasicRequest(String appId, String accessKey) {
        this.appId = appId;
        this.accessKey = accessKey;
    }
}
