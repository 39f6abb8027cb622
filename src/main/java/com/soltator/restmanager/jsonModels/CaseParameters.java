/*
 * Filters for building a mixed case, as read from JSON: price limits, a minimum rating, a
 * merchant, and lists of wine types, countries, grapes and regions.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class CaseParameters implements Serializable {

    @SerializedName("wine_style_id")
    public Long wineStyleId;

    /**
     * The three float limits read 0 when their key is missing. The boxed fields (the ids and
     * offersOnly) stay null instead.
     */
    @SerializedName("max_case_price")
    public float maxCasePrice;

    @SerializedName("min_bottle_price")
    public float minBottlePrice;

    @SerializedName("offers_only")
    public Boolean offersOnly;

    @SerializedName("min_rating")
    public float minRating;

    @SerializedName("merchant_id")
    public Long merchantId;

    @SerializedName("wine_type_ids")
    public List<Long> wineTypeIds;

    @SerializedName("country_codes")
    public List<String> countryCodes;

    @SerializedName("grape_ids")
    public List<Long> grapeIds;

    @SerializedName("grape_filter")
    public String grapeFilter;

    @SerializedName("region_ids")
    public List<Long> regionIds;
}
