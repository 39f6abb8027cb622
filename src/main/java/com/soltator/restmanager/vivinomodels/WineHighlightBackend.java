package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.WineHighlightType;
import java.io.Serializable;

public class WineHighlightBackend implements Serializable {

    @SerializedName("metadata")
    public WineHighlightBackend.Metadata metadata;

    @SerializedName("highlight_type")
    public WineHighlightType highlight_type;

    public static class Metadata implements Serializable {
        @SerializedName("vintage_id")
        public long vintage_id;
    }
}
