package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether a merchant ships with ice packs, and on what terms.
 */
public class IcePacksBackend implements Serializable {

    @SerializedName("support")
    public Support support;

    public enum Support {
        @SerializedName("none")
        NONE,
        @SerializedName("free")
        FREE,
        @SerializedName("paid")
        PAID
    }
}
