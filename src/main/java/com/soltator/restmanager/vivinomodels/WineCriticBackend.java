/*
 * Extends WineCritic with the critic's image, which Gson reads from the "image" key.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.WineCritic;
import java.io.Serializable;

public class WineCriticBackend extends WineCritic implements Serializable {

    @SerializedName("image")
    public WineImageBackend image;
}
