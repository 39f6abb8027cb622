package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The addresses of a purchase order as the server returns them with the full order.
 */
public class PurchaseOrderPreFill implements Serializable {

    @SerializedName("shipping")
    public Shipping shipping;

    @SerializedName("billing")
    public Billing billing;
}
