package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SegmentBackend implements Serializable {

    @SerializedName("segments")
    public List<String> segments;
}
