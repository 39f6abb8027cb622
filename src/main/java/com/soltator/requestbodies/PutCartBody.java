/*
 * Request body for updating a cart's checkout details: coupon, shipping destination, ice pack
 * flag, carrier service and pickup point, keyed for Gson as snake_case. The seven-argument
 * constructor fills every field except shipping_address, which only setShippingAddress sets.
 */
package com.soltator.requestbodies;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.HashMap;

public class PutCartBody implements Serializable {

    @SerializedName("pickup_location_id")
    public String pickup_location_id;

    @SerializedName("carrier_service_system_id")
    public String carrier_service_system_id;

    @SerializedName("shipping_zip")
    public String shipping_zip;

    /**
     * A primitive, so it always holds a value, false unless the constructor was given true.
     */
    @SerializedName("ice_pack")
    public boolean ice_pack;

    @SerializedName("shipping_state")
    public String shipping_state;

    @SerializedName("shipping_country")
    public String shipping_country;

    @SerializedName("coupon_code")
    public String coupon_code;

    /**
     * The setter stores the caller's map itself, so later changes to that map show up here.
     */
    @SerializedName("shipping_address")
    public HashMap<String, String> shipping_address;

    /**
     * Leaves every field at its Java default: the Strings and the map null, ice_pack false.
     */
    public PutCartBody() {
    }

    public PutCartBody(String coupon_code, String shipping_country, String shipping_state, boolean ice_pack, String shipping_zip, String carrier_service_system_id, String pickup_location_id) {
        this.coupon_code = coupon_code;
        this.shipping_country = shipping_country;
        this.shipping_state = shipping_state;
        this.ice_pack = ice_pack;
        this.shipping_zip = shipping_zip;
        this.carrier_service_system_id = carrier_service_system_id;
        this.pickup_location_id = pickup_location_id;
    }

    /** The full shipping address fields, sent when the address format asks for more than the country. */
    public void setShippingAddress(HashMap<String, String> shipping_address) {
        this.shipping_address = shipping_address;
    }
}
