/*
 * Names the address parts a value can map to, from state and city to email and phone. Gson reads
 * them from snake_case strings and gives null for any other string.
 */
package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;

public enum AddressMappingField {
    @SerializedName("state")
    STATE,
    @SerializedName("city")
    CITY,
    @SerializedName("country_code")
    COUNTRY_CODE,
    @SerializedName("postal_code")
    POSTAL_CODE,
    @SerializedName("street")
    STREET,
    @SerializedName("street2")
    STREET2,
    @SerializedName("email_address")
    EMAIL_ADDRESS,
    @SerializedName("name")
    NAME,
    @SerializedName("phone_number")
    PHONE_NUMBER;
}
