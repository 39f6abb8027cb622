/*
 * Request body for adding bottles to a cart, turned into JSON by Gson under the snake_case keys.
 * Each constructor fills a different subset of fields, and cart_type is set only through
 * setCartType.
 */
package com.soltator.requestbodies;

// hand-written
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Bottles put into a merchant's cart: the vintage seen, how many, at which price.
 */
public class PostCartBody implements Serializable {

    @SerializedName("seen_vintage_id")
    public Long seen_vintage_id;

    @SerializedName("bottle_count")
    public int bottle_count;

    @SerializedName("price_id")
    public Long price_id;

    @SerializedName("merchant_id")
    public Long merchant_id;

    @SerializedName("source")
    public String source;

    @SerializedName("cart_type")
    public String cart_type;

    /**
     * Merchant variant: source and cart_type stay null.
     */
    public PostCartBody(Long seen_vintage_id, int bottle_count, Long price_id, Long merchant_id) {
        this.seen_vintage_id = seen_vintage_id;
        this.bottle_count = bottle_count;
        this.price_id = price_id;
        this.merchant_id = merchant_id;
    }

    /**
     * Source variant: merchant_id stays null. The argument order differs from the other
     * constructor, with price_id first and bottle_count last, so swapping constructors means
     * reordering the arguments.
     */
    public PostCartBody(Long price_id, String source, Long seen_vintage_id, int bottle_count) {
        this.price_id = price_id;
        this.source = source;
        this.seen_vintage_id = seen_vintage_id;
        this.bottle_count = bottle_count;
    }

    public void setCartType(String cart_type) {
        this.cart_type = cart_type;
    }

    /**
     * Its value field holds the same text as the wire name, so CartType.QUICK.value gives the
     * string that setCartType expects.
     */
    public enum CartType {
        @SerializedName("quick")
        QUICK("quick");

        public final String value;

        CartType(String value) {
            this.value = value;
        }
    }
}
