package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TopListItem implements Serializable {

    @SerializedName("vintage")
    public String vintage;

    @SerializedName("top_list_id")
    public Long topListId;

    public String getVintage() {
        return vintage;
    }

    public Long getTopListId() {
        return topListId;
    }
}
