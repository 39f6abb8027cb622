package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.HashMap;

public class PurchaseOrderBody implements Serializable {

    @SerializedName("shipping_instructions")
    public String shipping_instructions;

    @SerializedName("shipping")
    public ShippingDetails shipping;

    @SerializedName("payment")
    public Payment payment;

    @SerializedName("pay_confirm_url")
    public String pay_confirm_url;

    @SerializedName("seen_total")
    public String seen_total;

    @SerializedName("coupon_code")
    public String coupon_code;

    /** The shipping block of an order: the contact email and the address fields by name. */
    public static class ShippingDetails implements Serializable {
        @SerializedName("email")
        public String email;

        @SerializedName("full_address")
        public HashMap<String, String> fullAddress;
    }
}
