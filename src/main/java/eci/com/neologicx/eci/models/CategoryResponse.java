/*
 * A Gson wrapper read from the GetCategoriesResult key. The category list is null when the key is
 * absent.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryResponse {

    @SerializedName("GetCategoriesResult")
    private ArrayList<Category> appCategoryArrayList;

    public CategoryResponse() {
    }

    public ArrayList<Category> getAppCategoryArrayList() {
        return appCategoryArrayList;
    }
}
