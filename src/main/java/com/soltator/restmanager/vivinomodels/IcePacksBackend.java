package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Whether a merchant ships ice packs, and on what terms. */
public class IcePacksBackend implements Serializable {

    public enum Support {
        @SerializedName("free")
        FREE,
        @SerializedName("paid")
        PAID
    }

    @SerializedName("support")
    public Support support;
}
