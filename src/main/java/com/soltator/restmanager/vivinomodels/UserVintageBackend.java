package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class UserVintageBackend extends UserVintage implements Serializable {

    @SerializedName("image")
    public WineImageBackend image;

    @SerializedName("vintage")
    public VintageBackend vintage;

    @SerializedName("deleted_at")
    public Date deleted_at;

    @SerializedName("scan_location")
    public String scan_location;

    @SerializedName("label_scan")
    public LabelScanBackend label_scan;

    @SerializedName("label_id")
    public Long label_id;

    @SerializedName("price")
    public PriceAvailabilityBackend price;

    @SerializedName("review")
    public Review review;

    @SerializedName("drinking_window")
    public String drinking_window;

    @SerializedName("corrections")
    public List<Object> corrections;
}
