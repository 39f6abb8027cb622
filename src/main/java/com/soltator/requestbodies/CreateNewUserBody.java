/*
 * Request body with the details of a new user account, which Gson serializes under the given keys.
 */
package com.soltator.requestbodies;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CreateNewUserBody implements Serializable {

    /**
     * A primitive, so it is always sent, and it is false when unset.
     */
    @SerializedName("subscribed_for_offers")
    public boolean subscribed_for_offers;

    @SerializedName("language")
    public String language;

    @SerializedName("country")
    public String country;

    @SerializedName("state")
    public String state;

    @SerializedName("image")
    public String image;

    @SerializedName("last_name")
    public String last_name;

    @SerializedName("first_name")
    public String first_name;

    @SerializedName("password")
    public String password;

    @SerializedName("email")
    public String email;

    /**
     * Leaves every string null and subscribed_for_offers false, for callers that set fields one by
     * one.
     */
    public CreateNewUserBody() {
    }

    /**
     * The parameter order (email first, the subscription flag last) differs from the field order,
     * so pass arguments by this signature.
     */
    public CreateNewUserBody(String email, String password, String first_name, String last_name, String image, String state, String country, String language, boolean subscribed_for_offers) {
        this.email = email;
        this.password = password;
        this.first_name = first_name;
        this.last_name = last_name;
        this.image = image;
        this.state = state;
        this.country = country;
        this.language = language;
        this.subscribed_for_offers = subscribed_for_offers;
    }
}
