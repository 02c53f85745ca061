/*
 * A Gson wrapper for the GetKeywordsResult key. The keyword list is null when that key is missing.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetKeywordResult {

    @SerializedName("GetKeywordsResult")
    private ArrayList<Keyword> keywordArrayList;

    public GetKeywordResult() {
    }

    public ArrayList<Keyword> getKeywordArrayList() {
        return keywordArrayList;
    }
}
