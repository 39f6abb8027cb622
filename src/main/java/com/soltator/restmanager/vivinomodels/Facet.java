/*
 * Gson maps the JSON keys "results" and "ids" onto two public lists. Either list stays null when
 * its key is missing.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Facet implements Serializable {

    @SerializedName("results")
    public List<Integer> results;

    @SerializedName("ids")
    public List<String> ids;
}
