/*
 * Holds only the payload of a search answer; Gson ignores any id in the message.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WebSocketSearchResponse implements Serializable {

    @SerializedName("payload")
    public WebSocketSearchResponsePayload payload;
}
