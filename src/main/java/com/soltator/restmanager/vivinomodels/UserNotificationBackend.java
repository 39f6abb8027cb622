package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.NotificationParameters;
import com.soltator.databasemanager.vivinomodels.UserNotification;
import java.io.Serializable;

/** A notification as the server sends it: the stored notification and the activity it refers to. */
public class UserNotificationBackend extends UserNotification implements Serializable {

    @SerializedName("parameters")
    public NotificationParameters parameters;
}
