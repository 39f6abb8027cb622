/*
 * Gathers into one object what the server sends about a user's vintage. That covers the user, the
 * vintage, review, price, image, scan data, statistics, price availability and currency, plus flat
 * review fields. Gson fills every annotated field from its key. local_label_id is the exception:
 * it is set only through its setter. Getters return the stored values unchanged, and the two
 * setters overwrite them.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class UserVintageUnifiedBackend implements Serializable {

    /**
     * Read from "user_backend". It is a separate field from "user", which also holds a
     * UserBackend, and the JSON may carry either one or both.
     */
    @SerializedName("user_backend")
    public UserBackend userBackend;

    /**
     * Boxed, so a missing activity id stays null.
     */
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
    public CorrectionsBackend corrections;

    @SerializedName("drinking_window")
    public DrinkingWindow drinking_window;

    @SerializedName("label_scan")
    public LabelScanBackend label_scan;

    @SerializedName("deleted_at")
    public Date deleted_at;

    @SerializedName("label_id")
    public Long label_id;

    /**
     * Read independently of "user_backend". Nothing here reconciles the two.
     */
    @SerializedName("user")
    public UserBackend user;

    /**
     * The class is named by its full name, since it is not imported at the top of the file.
     */
    @SerializedName("statistics")
    public com.soltator.databasemanager.vivinomodels.ActivityStatistics statistics;

    @SerializedName("price_availability_backend")
    public PriceAvailabilityBackend priceAvailabilityBackend;

    @SerializedName("currency")
    public java.util.Currency currency;

    /**
     * A primitive float, so a missing rating reads as 0.0. This value cannot be told apart from a
     * rating of zero.
     */
    @SerializedName("review_rating")
    public float reviewRating;

    @SerializedName("review_date")
    public Date reviewDate;

    @SerializedName("user_image")
    public String userImage;

    @SerializedName("id")
    public Long id;

    /**
     * Returns 0.0 when no rating was sent.
     */
    public float getReviewRating() {
        return reviewRating;
    }

    public Date getReviewDate() {
        return reviewDate;
    }

    public String getUserImage() {
        return userImage;
    }

    /**
     * Returns null when no id was sent.
     */
    public Long getId() {
        return id;
    }

    /**
     * Declared after the getters. Gson matches this field by the annotation's key, not by its
     * position in the class.
     */
    @SerializedName("updated_at")
    public Date updated_at;

    /** The local id of the label scan row; stored on the device, not sent. */
    public transient Long local_label_id;

    /**
     * Replaces the time read from the server. A later save or serialization carries the new value.
     */
    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * The field is transient, so both Gson and Java serialization skip it. After deserialization
     * it is null until this setter is called again.
     */
    public void setLocal_label_id(Long local_label_id) {
        this.local_label_id = local_label_id;
    }
}
