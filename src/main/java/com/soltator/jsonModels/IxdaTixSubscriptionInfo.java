package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Map;

public class IxdaTixSubscriptionInfo implements Serializable {

    @SerializedName("status")
    public SubscriptionStatus status;

    @SerializedName("box_previous")
    public IxdaTixBox boxPrevious;

    @SerializedName("box_next")
    public IxdaTixBox boxNext;

    @SerializedName("selected_option")
    public String selectedOption;

    @SerializedName("shipping_address")
    public Map<String, String> shippingAddress;

    @SerializedName("id")
    public Long id;

    @SerializedName("payment")
    public IxdaTixPayment payment;

    @SerializedName("billing_address")
    public String billingAddress;
}
