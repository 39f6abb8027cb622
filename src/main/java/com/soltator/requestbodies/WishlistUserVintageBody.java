/*
 * Request body with a single boolean under the key "wishlisted"; because it is a primitive, it
 * always carries true or false.
 */
package com.soltator.requestbodies;

// hand-written
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WishlistUserVintageBody implements Serializable {

    @SerializedName("wishlisted")
    public boolean wishlisted;

    public WishlistUserVintageBody(boolean wishlisted) {
        this.wishlisted = wishlisted;
    }
}
