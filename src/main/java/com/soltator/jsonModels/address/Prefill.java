package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.HashMap;

public class Prefill extends PrefillBase implements Serializable {

    @SerializedName("billing")
    public Section billing;

    @SerializedName("shipping")
    public Section shipping;

    public Section getBilling() {
        return billing;
    }

    public Section getShipping() {
        return shipping;
    }

    public void setBilling(Section billing) {
        this.billing = billing;
    }

    public void setShipping(Section shipping) {
        this.shipping = shipping;
    }

    /** Prefilled values of one address block: its fields by name, and the saved card's customer. */
    public static class Section implements Serializable {
        @SerializedName("address")
        public HashMap<String, String> address;

        @SerializedName("customer")
        public Customer customer;
    }
}
