/*
 * Explore search answer: facets, the market, the list of matches, and the total match count, which
 * reads 0 when absent.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.jsonModels.MarketBackend;
import java.io.Serializable;
import java.util.List;

public class ExploreResult implements Serializable {

    @SerializedName("facets")
    public Facets facets;

    @SerializedName("market")
    public MarketBackend market;

    @SerializedName("records_matched")
    public int records_matched;

    @SerializedName("matches")
    public List<MatchBackend> matches;
}
