/*
 * Detailed grape profile read from JSON: description texts, numeric acidity, body and color, and
 * related grapes, countries, region and food pairings.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.restmanager.vivinomodels.CountryBackend;
import com.soltator.restmanager.vivinomodels.FoodBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import java.io.Serializable;
import java.util.List;

public class GrapeDeepdive implements Serializable {

    @SerializedName("description")
    public String description;

    /**
     * These are boxed Integers, so a missing value stays null rather than 0, and callers need a
     * null check before unboxing.
     */
    @SerializedName("acidity")
    public Integer acidity;

    @SerializedName("body")
    public Integer body;

    @SerializedName("color")
    public Integer color;

    @SerializedName("body_description")
    public String bodyDescription;

    @SerializedName("flavor_profile")
    public String flavorProfile;

    @SerializedName("originating_grapes")
    public List<Grape> originatingGrapes;

    /**
     * aliases and topTypes are typed as Object, so Gson fills them with whatever JSON shape
     * arrives: strings, Doubles for numbers, or maps for objects.
     */
    @SerializedName("aliases")
    public List<Object> aliases;

    @SerializedName("top_countries_of_use")
    public List<CountryBackend> topCountriesOfUse;

    @SerializedName("top_types")
    public List<Object> topTypes;

    @SerializedName("main_region")
    public RegionBackend mainRegion;

    @SerializedName("food")
    public List<FoodBackend> food;
}
