package com.soltator.requestbodies;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PostCartBody implements Serializable {

    @SerializedName("seen_vintage_id")
    public Long seen_vintage_id;

    @SerializedName("bottle_count")
    public int bottle_count;

    @SerializedName("price_id")
    public Long price_id;

    public enum CartType {
        @SerializedName("quick")
        QUICK("quick");

        public final String value;

        CartType(String value) {
            this.value = value;
        }
    }
}
