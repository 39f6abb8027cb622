/*
 * Four subscription states, mapped by Gson from snake_case strings; any other string gives null.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum SubscriptionStatus {
    @SerializedName("issue_payment")
    ISSUE_PAYMENT,
    @SerializedName("issue_shipping")
    ISSUE_SHIPPING,
    @SerializedName("active")
    ACTIVE,
    @SerializedName("inactive")
    INACTIVE;

    /**
     * One value per constant, public and shared by every holder of that status, so setting it
     * changes it everywhere.
     */
    @SerializedName("tracking_name")
    public String trackingName;

    public String getTrackingName() {
        return trackingName;
    }
}
