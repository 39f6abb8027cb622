/*
 * Request body for placing a purchase order: shipping, payment, instructions, a confirm URL, the
 * total the user saw and a coupon code.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.math.BigDecimal;

public class PurchaseOrderBody implements Serializable {

    @SerializedName("shipping_instructions")
    public String shipping_instructions;

    /**
     * Pre-built, so callers can set shipping fields straight away without creating the object
     * first.
     */
    @SerializedName("shipping")
    public Shipping shipping = new Shipping();

    @SerializedName("payment")
    public Payment payment = new Payment();

    @SerializedName("pay_confirm_url")
    public String pay_confirm_url;

    @SerializedName("seen_total")
    public BigDecimal seen_total;

    @SerializedName("coupon_code")
    public String coupon_code;
}
