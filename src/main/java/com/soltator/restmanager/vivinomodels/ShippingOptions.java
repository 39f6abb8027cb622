package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * What a merchant offers with its shipments: ice packs and delivery instructions.
 */
public class ShippingOptions implements Serializable {

    @SerializedName("ice_packs")
    public IcePacksBackend ice_packs;

    @SerializedName("delivery_instructions")
    public DeliveryInstructions deliveryInstructions;

    public static class DeliveryInstructions implements Serializable {

        /** 1 free text, 2 and 3 a list of options (3 required); anything else none. */
        @SerializedName("support")
        public Integer support;

        @SerializedName("options")
        public List<OptionBackend> options;
    }
}
