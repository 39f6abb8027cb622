/*
 * Pairs a report type id with its description; the id is null when absent.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UGCReportType implements Serializable {

    @SerializedName("description")
    public String description;

    @SerializedName("id")
    public Long id;
}
