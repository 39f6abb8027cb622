/*
 * Query text with limit and offset for paging; both ints are sent as 0 when not set.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WebSocketSearchRequestPayload implements Serializable {

    @SerializedName("search")
    public String search;

    @SerializedName("limit")
    public int limit;

    @SerializedName("offset")
    public int offset;
}
