/*
 * Answer to a wishlist share request: the share link or an error text, either of which is null
 * when missing.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WishlistShareLink implements Serializable {

    @SerializedName("error")
    public String error;

    @SerializedName("share_link")
    public String shareLink;

    public String getError() {
        return error;
    }

    public String getShareLink() {
        return shareLink;
    }
}
