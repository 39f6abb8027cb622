/*
 * Holds a single user record under the key user.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.UserBackend;
import java.io.Serializable;

public class CountryManager implements Serializable {

    @SerializedName("user")
    public UserBackend user;
}
