/*
 * Gathers a subscription's full state: status, previous and next box, the selected option, the
 * payment and both addresses. The addresses arrive as maps keyed by the server's field names. The
 * billing map is typed as strings, while the shipping map is raw, so its values come back untyped.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.HashMap;

public class IxdaTixSubscriptionInfo implements Serializable {

    @SerializedName("status")
    public SubscriptionStatus status;

    @SerializedName("box_previous")
    public IxdaTixBox boxPrevious;

    @SerializedName("box_next")
    public IxdaTixBox boxNext;

    @SerializedName("selected_option")
    public IxdaTixOptions selectedOption;

    @SerializedName("shipping_address")
    public HashMap shippingAddress;

    @SerializedName("id")
    public Long id;

    @SerializedName("payment")
    public IxdaTixPayment payment;

    @SerializedName("billing_address")
    public HashMap<String,String> billingAddress;
}
