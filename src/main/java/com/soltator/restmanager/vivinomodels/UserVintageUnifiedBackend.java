package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.PlaceBackend;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class UserVintageUnifiedBackend extends UserVintage implements Serializable {

    @SerializedName("user_backend")
    public UserBackend userBackend;

    @SerializedName("activity_id")
    public Long activityId;

    @SerializedName("user_context")
    public UserContext userContext;

    @SerializedName("vintage")
    public VintageBackend vintage;

    @SerializedName("image")
    public WineImageBackend image;

    @SerializedName("review")
    public ReviewBackend review;

    @SerializedName("price")
    public PriceBackend price;

    @SerializedName("scan_location")
    public PlaceBackend scan_location;

    @SerializedName("corrections")
    public Corrections corrections;

    @SerializedName("drinking_window")
    public DrinkingWindow drinking_window;

    @SerializedName("label_scan")
    public LabelScanBackend label_scan;

    @SerializedName("updated_at")
    public Date updated_at;

    @SerializedName("deleted_at")
    public Date deleted_at;

    @SerializedName("label_id")
    public Long label_id;

    @SerializedName("user")
    public UserBackend user;

    @SerializedName("statistics")
    public List<Object> statistics;

    @SerializedName("price_availability_backend")
    public String priceAvailabilityBackend;

    @SerializedName("currency")
    public String currency;

    @SerializedName("review_rating")
    public float reviewRating;

    @SerializedName("review_date")
    public Date reviewDate;

    @SerializedName("user_image")
    public String userImage;

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    public float getReviewRating() {
        return reviewRating;
    }

    public Date getReviewDate() {
        return reviewDate;
    }

    public String getUserImage() {
        return userImage;
    }
}
