/*
 * A search message for the socket: a string id and a payload holding the query and paging.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WebSocketSearchRequest implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("payload")
    public WebSocketSearchRequestPayload payload;
}
