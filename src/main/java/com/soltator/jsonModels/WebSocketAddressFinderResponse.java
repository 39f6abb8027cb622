package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An answer on the address finder socket: the request's id and the addresses found.
 */
public class WebSocketAddressFinderResponse implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("payload")
    public List<AddressWSPayload> payload;
}
