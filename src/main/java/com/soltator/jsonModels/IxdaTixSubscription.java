/*
 * Links a subscription id to an ixda tix id and a status; unknown status strings read as null.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IxdaTixSubscription implements Serializable {

    @SerializedName("ixda_tix_id")
    public long ixdaTixId;

    @SerializedName("id")
    public Long id;

    @SerializedName("status")
    public SubscriptionStatus status;
}
