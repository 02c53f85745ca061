/*
 * Wraps the reply's GetWhatsNewsResult array as a list of WhatNewDetail; the list is null if that
 * key is absent.
 */
package eci.com.neologicx.eci.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WhatsNewResponse
{
    @SerializedName("GetWhatsNewsResult")
    private ArrayList<WhatNewDetail> whatNewDetailArrayList;

    public ArrayList<WhatNewDetail> getWhatNewDetailArrayList() {
        return whatNewDetailArrayList;
    }
}
