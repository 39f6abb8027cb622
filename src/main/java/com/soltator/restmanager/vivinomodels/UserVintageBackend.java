/*
 * Extends UserVintage with the nested objects the server sends alongside it: vintage, image, label
 * scan, price, review, scan place, drinking window and corrections. It also adds deletion and
 * update times. Each field is read from the key in its annotation, and an absent key leaves that
 * field null.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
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

    /**
     * Null when the key is absent.
     */
    @SerializedName("deleted_at")
    public Date deleted_at;

    @SerializedName("scan_location")
    public PlaceBackend scan_location;

    @SerializedName("label_scan")
    public LabelScanBackend label_scan;

    /**
     * A boxed Long, so a missing label id stays null rather than 0.
     */
    @SerializedName("label_id")
    public Long label_id;

    @SerializedName("price")
    public PriceBackend price;

    @SerializedName("review")
    public ReviewBackend review;

    @SerializedName("drinking_window")
    public DrinkingWindow drinking_window;

    @SerializedName("corrections")
    public CorrectionsBackend corrections;

    @SerializedName("updated_at")
    public Date updated_at;

    /**
     * Returns the update time exactly as read. It is null when the server sent none.
     */
    public Date getUpdated_at() {
        return updated_at;
    }
}
