package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A merchant's shipping options: ice packs and delivery instructions. */
public class ShippingOptionsBackend implements Serializable {

    @SerializedName("ice_packs")
    public IcePacksBackend ice_packs;

    @SerializedName("delivery_instructions")
    public DeliveryInstructionsBackend deliveryInstructions;
}
