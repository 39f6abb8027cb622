/*
 * A like as read from JSON: who liked, when, and its id, which is boxed and so null if absent.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.UserBackend;
import java.io.Serializable;
import java.util.Date;

public class LikeBasic implements Serializable {

    @SerializedName("user")
    public UserBackend user;

    @SerializedName("created_at")
    public Date created_at;

    @SerializedName("id")
    public Long id;
}
