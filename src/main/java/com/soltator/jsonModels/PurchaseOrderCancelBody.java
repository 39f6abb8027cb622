/*
 * Body that sets an order's status with a cancellation type id; an unset id is sent as 0.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PurchaseOrderCancelBody implements Serializable {

    @SerializedName("status")
    public Status status;

    @SerializedName("cancellation_type_id")
    public int cancellation_type_id;
}
