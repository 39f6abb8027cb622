/*
 * Extends LabelScan with the scan's image, which Gson reads from the "image" key.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import java.io.Serializable;

public class LabelScanBackend extends LabelScan implements Serializable {

    @SerializedName("image")
    public WineImageBackend image;
}
