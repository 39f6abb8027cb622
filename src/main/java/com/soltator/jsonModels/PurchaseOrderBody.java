package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PurchaseOrderBody implements Serializable {

    @SerializedName("shipping_instructions")
    public String shipping_instructions;

    @SerializedName("shipping")
    public String shipping;

    @SerializedName("payment")
    public Payment payment;

    @SerializedName("pay_confirm_url")
    public String pay_confirm_url;

    @SerializedName("seen_total")
    public String seen_total;

    @SerializedName("coupon_code")
    public String coupon_code;
}
