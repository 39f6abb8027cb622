/*
 * A label scan's processing id and status string, plus a delay in milliseconds that reads 0 when
 * absent.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BasicLabelScan implements Serializable {

    @SerializedName("processing_id")
    public String processing_id;

    @SerializedName("status")
    public String status;

    @SerializedName("matches_after_msec")
    public int matches_after_msec;
}
