package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionConfig implements Serializable {

    // Whether the sign-up screen offers the email marketing subscription in this country.
    @SerializedName("show_subscription_checkbox")
    public boolean showSubscriptionCheckBox;
}
