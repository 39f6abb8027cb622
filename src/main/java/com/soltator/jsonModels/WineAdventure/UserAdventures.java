/*
 * Wraps a list of UserAdventure under adventures; null when the key is missing.
 */
package com.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import java.io.Serializable;
import java.util.List;

public class UserAdventures implements Serializable {

    @SerializedName("adventures")
    public List<UserAdventure> adventures;
}
