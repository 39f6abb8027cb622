/*
 * A request body combining a box preview, the chosen option, billing and shipping addresses as
 * string maps, a setup intent id and a payment id. Each constructor fills a different subset and
 * leaves the rest null. One sets everything, one sets only the preview, and one sets everything
 * but the preview.
 */
package com.soltator.jsonModels;

// hand-written

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.HashMap;

public class IxdaTixBody implements Serializable {

    @SerializedName("box_preview")
    public BoxPreview box_preview;

    @SerializedName("selected_option")
    public IxdaTixOptions option;

    @SerializedName("billing_address")
    public HashMap<String,String> billing_address;

    @SerializedName("shipping_address")
    public HashMap<String,String> shipping_address;

    @SerializedName("setupintent_id")
    public String setupintent_id;

    @SerializedName("payment_id")
    public Long payment_id;

    public IxdaTixBody() {
    }

    /**
     * The argument order is the reverse of the field order: the payment id comes first and the
     * preview last.
     */
    public IxdaTixBody(Long payment_id, String setupintent_id, HashMap<String,String> shipping_address, HashMap<String,String> billing_address, IxdaTixOptions option, BoxPreview box_preview) {
        this.payment_id = payment_id;
        this.setupintent_id = setupintent_id;
        this.shipping_address = shipping_address;
        this.billing_address = billing_address;
        this.option = option;
        this.box_preview = box_preview;
    }

    public IxdaTixBody(BoxPreview box_preview) {
        this.box_preview = box_preview;
    }

    /**
     * Takes the same arguments in the same order as the full constructor, minus the trailing
     * preview.
     */
    public IxdaTixBody(Long payment_id, String setupintent_id, HashMap shipping_address, HashMap<String, String> billing_address, IxdaTixOptions option) {
        this.payment_id = payment_id;
        this.setupintent_id = setupintent_id;
        this.shipping_address = shipping_address;
        this.billing_address = billing_address;
        this.option = option;
    }
}
