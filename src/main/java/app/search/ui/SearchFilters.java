/*
 * Holds the criteria of one search as plain public fields: a query, id lists, numeric ranges as
 * PairF pairs, single bounds and flags. Several criteria appear in more than one form, such as
 * ratingRange alongside minRating and maxRating. The class is Serializable and does no validation,
 * so range order and consistency are up to the code that fills it.
 */
package app.search.ui;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.models.PairF;

import java.io.Serializable;
import java.util.Currency;
import java.util.List;

public final class SearchFilters implements Serializable {

    public String query;
    public List<Long> wineIds;
    public PairF priceRange;
    public PairF vintageRange;
    public PairF ratingRange;
    public PairF volumeRange;
    public PairF abvRange;
    public Float minRating;
    public Float maxRating;
    public boolean onlyAvailable;
    public Float maxPrice;
    public Currency currency;
    public List<Long> regionIds;

    public PriceAvailabilityType priceAvailability;
    public Integer vintage;
    public List<Long> merchantIds;
    public List<Long> storeIds;
    public Float minPrice;
    public PairF acidity;
    public PairF fizziness;
    public PairF intensity;
    public PairF sweetness;
    public PairF tannin;
    public Integer regionId;
    public PriceAvailabilityType priceAvailabilityType;
    public String filterOptions;
    public boolean vcOnly;
}
