package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The shipping options a merchant offers with its carts.
 */
public class ShippingOptionsBackend implements Serializable {

    @SerializedName("ice_packs")
    public IcePacksBackend ice_packs;

    @SerializedName("delivery_instructions")
    public DeliveryInstructionsBackend deliveryInstructions;
}
