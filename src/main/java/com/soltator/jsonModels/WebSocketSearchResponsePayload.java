/*
 * Lists the BasicUser entries a search found; null when users is missing.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class WebSocketSearchResponsePayload implements Serializable {

    @SerializedName("users")
    public List<BasicUser> users;
}
