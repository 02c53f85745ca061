/*
 * A keyword from Gson, with its id from KeywordId and its text from KeywordText. An absent id
 * reads as 0.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

public class Keyword {

    @SerializedName("KeywordId")
    private int keywordId;

    @SerializedName("KeywordText")
    private String keywordText;

    public Keyword() {

    }

    public int getKeywordId() {
        return keywordId;
    }

    public String getKeywordText() {
        return keywordText;
    }
}
