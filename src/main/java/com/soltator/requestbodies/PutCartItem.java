/*
 * Request body for one cart line: the vintage seen, the image seen, the bottle type and the count.
 */
package com.soltator.requestbodies;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PutCartItem implements Serializable {

    @SerializedName("seen_vintage_id")
    public Long seen_vintage_id;

    @SerializedName("seen_image")
    public String seen_image;

    @SerializedName("bottle_count")
    public int bottle_count;

    @SerializedName("bottle_type_id")
    public Long bottle_type_id;

    /**
     * The no-argument form leaves the ids and image null and bottle_count 0.
     */
    public PutCartItem() {
    }

    /**
     * The argument order puts bottle type first and seen vintage last, the reverse of the field
     * order.
     */
    public PutCartItem(Long bottle_type_id, int bottle_count, String seen_image, Long seen_vintage_id) {
        this.bottle_type_id = bottle_type_id;
        this.bottle_count = bottle_count;
        this.seen_image = seen_image;
        this.seen_vintage_id = seen_vintage_id;
    }
}
