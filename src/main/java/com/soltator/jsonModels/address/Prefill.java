package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Prefill extends PrefillBase implements Serializable {

    @SerializedName("billing")
    public Object billing;

    @SerializedName("shipping")
    public Object shipping;

    public Object getBilling() {
        return billing;
    }

    public Object getShipping() {
        return shipping;
    }

    public void setBilling(Object billing) {
        this.billing = billing;
    }

    public void setShipping(Object shipping) {
        this.shipping = shipping;
    }
}
