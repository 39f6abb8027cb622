/*
 * A message for the address finder socket: a string id and a payload; the response carries the
 * request's id.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WebSocketAddressFinderRequest implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("payload")
    public WebSocketAddressFinderRequestPayload payload;
}
