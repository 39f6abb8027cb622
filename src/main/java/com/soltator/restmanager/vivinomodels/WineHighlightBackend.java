package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WineHighlightBackend implements Serializable {

    @SerializedName("metadata")
    public WineHighlightBackend.Metadata metadata;

    @SerializedName("highlight_type")
    public WineHighlightType highlight_type;

    public static class Metadata implements Serializable {
    }

    public static class WineHighlightType implements Serializable {
    }
}
