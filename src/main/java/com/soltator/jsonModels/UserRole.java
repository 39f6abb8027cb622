/*
 * Only wraps the Role enum, which Gson reads from enthusiast, employee and admin; other strings
 * give null.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserRole implements Serializable {

    public enum Role {
        @SerializedName("enthusiast")
        ENTHUSIAST,
        @SerializedName("employee")
        EMPLOYEE,
        @SerializedName("admin")
        ADMIN
    }
}
