package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SegmentBackend implements Serializable {

    /** The names of the segments the user is in. */
    @SerializedName("segments")
    public List<String> segments;
}
