/*
 * Pairs one flavor keyword with one flavor group, both read by Gson from "flavor_keyword" and
 * "flavor_group". The class can also be built in code through the two-argument constructor.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.jsonModels.FlavorKeyword;
import java.io.Serializable;

public class FlavorKeywordAndGroup implements Serializable {

    @SerializedName("flavor_keyword")
    public FlavorKeyword flavorKeyword;

    @SerializedName("flavor_group")
    public FlavorGroup flavorGroup;

    /**
     * Leaves both fields null. Gson can fill them in afterwards.
     */
    public FlavorKeywordAndGroup() {
    }

    /**
     * Stores the two references exactly as given. Either one may be null.
     */
    public FlavorKeywordAndGroup(FlavorKeyword flavorKeyword, FlavorGroup flavorGroup) {
        this.flavorKeyword = flavorKeyword;
        this.flavorGroup = flavorGroup;
    }
}
