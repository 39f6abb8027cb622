/*
 * Request body for adding a place: the constructor sets the type, name and website, and the two
 * factories add coordinates, a category and, for a location, the street and country. Both
 * factories take website before name, the reverse of the constructor's order.
 */
package com.soltator.requestbodies;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AddPlaceBody implements Serializable {

    /**
     * Serialized as the lowercase names "onlineshop" and "location".
     */
    public enum Type {
        @SerializedName("onlineshop")
        onlineshop,
        @SerializedName("location")
        location
    }

    public Type type;
    public String name;
    public String website;

    public Double lat;
    public Double lng;
    public String category;
    public String street;
    public String country;
    /**
     * Neither factory sets the external reference fields; callers assign them directly.
     */
    public String external_reference_type;
    public String external_reference_id;

    public AddPlaceBody(Type type, String name, String website) {
        this.type = type;
        this.name = name;
        this.website = website;
    }

    /** A place with a street address (a shop, restaurant, ...). */
    public static AddPlaceBody newLocation(Double lat, Double lng, String category, String street,
                                           String country, String website, String name) {
        AddPlaceBody body = new AddPlaceBody(Type.location, name, website);
        body.lat = lat;
        body.lng = lng;
        body.category = category;
        body.street = street;
        body.country = country;
        return body;
    }

    /** A shop on the web. */
    public static AddPlaceBody newOnlineShop(Double lat, Double lng, String category, String website,
                                             String name) {
        // Unlike newLocation, it sets no street or country, so they stay null.
        AddPlaceBody body = new AddPlaceBody(Type.onlineshop, name, website);
        body.lat = lat;
        body.lng = lng;
        body.category = category;
        return body;
    }
}
