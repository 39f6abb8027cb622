package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A merchant's ice-pack option: whether ice packs come free or at a price.
 */
public class IcePacksBackend implements Serializable {

    public enum Support {
        FREE,
        PAID
    }

    @SerializedName("support")
    public Support support;
}
