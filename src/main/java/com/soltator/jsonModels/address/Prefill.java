/*
 * Gson model of prefill data: the address and customer it inherits from PrefillBase, plus separate
 * billing and shipping sets of the same shape, each read and replaced through plain accessors.
 */
package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Prefill extends PrefillBase implements Serializable {

    @SerializedName("billing")
    public PrefillBase billing;

    @SerializedName("shipping")
    public PrefillBase shipping;

    public PrefillBase getBilling() {
        return billing;
    }

    public PrefillBase getShipping() {
        return shipping;
    }

    public void setBilling(PrefillBase billing) {
        this.billing = billing;
    }

    public void setShipping(PrefillBase shipping) {
        this.shipping = shipping;
    }
}
