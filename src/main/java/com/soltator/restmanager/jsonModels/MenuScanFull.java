package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MenuScanFull implements Serializable {

    @SerializedName("id")
    public int id;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
