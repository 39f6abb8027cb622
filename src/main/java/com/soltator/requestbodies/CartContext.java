/*
 * Cart context for requests; its only value serializes as "checkout".
 */
package com.soltator.requestbodies;

import com.google.gson.annotations.SerializedName;

public enum CartContext {
    @SerializedName("checkout")
    CHECKOUT;
}
