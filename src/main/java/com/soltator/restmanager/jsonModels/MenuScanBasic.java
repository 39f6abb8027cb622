package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MenuScanBasic implements Serializable {

    @SerializedName("id")
    public Long id;

    public Long getId() {
        return id;
    }
}
