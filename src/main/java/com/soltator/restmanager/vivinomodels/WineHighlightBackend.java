/*
 * A highlight about a wine: its type and a metadata block. The metadata holds the vintage and wine
 * ids, the vintage year as text, the rating average and count, and a price. Gson reads the nested
 * block from "metadata".
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.WineHighlightType;
import java.io.Serializable;

public class WineHighlightBackend implements Serializable {

    @SerializedName("metadata")
    public WineHighlightBackend.Metadata metadata;

    @SerializedName("highlight_type")
    public WineHighlightType highlight_type;

    /**
     * The ids and count are primitives, so missing keys read as 0. A missing price or year stays
     * null.
     */
    public static class Metadata implements Serializable {
        @SerializedName("vintage_id")
        public long vintage_id;

        @SerializedName("wine_id")
        public long wine_id;

        /**
         * Held as a String, so Gson keeps whatever text the server sends for the year.
         */
        @SerializedName("vintage_year")
        public String vintage_year;

        @SerializedName("ratings_average")
        public float ratings_average;

        @SerializedName("ratings_count")
        public long ratings_count;

        @SerializedName("price")
        public com.soltator.restmanager.jsonModels.PriceAvailabilityResponse.Price price;
    }
}
