/*
 * A box with its status, its scheduled date as a string, its id and its purchase order id;
 * fromPreview reads false when absent.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IxdaTixBox implements Serializable {

    @SerializedName("status")
    public BoxStatus status;

    @SerializedName("scheduled_for")
    public String scheduledFor;

    @SerializedName("id")
    public Long id;

    @SerializedName("purchase_order_id")
    public String purchaseOrderId;

    @SerializedName("from_preview")
    public boolean fromPreview;
}
