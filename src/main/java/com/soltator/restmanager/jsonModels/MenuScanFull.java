package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.io.Serializable;
import java.util.List;

public class MenuScanFull implements Serializable {

    @SerializedName("id")
    public int id;

    /** The wines found on the scanned list, each with its matched vintage. */
    @SerializedName("matches")
    public List<MenuScanMatch<Vintage>> matches;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
