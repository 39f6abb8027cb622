/*
 * Packages explore-search criteria into an Intent and opens the explore results screen. A caller
 * creates the object with a Context, sets only the public fields it needs and then calls
 * launchResults. Each field that is null, an empty list, or a Boolean that is not TRUE is left out
 * of the Intent. Every other field is written as an extra under its own fixed key. The target
 * activity is named by class string inside the caller's own package, so no compile-time link to it
 * exists.
 */
package app.campaign2;

import android.content.Context;
import android.content.Intent;

import filters.FilterCategory;
import filters.MainFilter;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;

import java.util.ArrayList;
import java.util.Currency;

public final class ExploreSearchIntent {
    /**
     * Supplies the package name for the target component and is the Context that starts the
     * activity, so it must be non-null when launchResults runs.
     */
    public Context context;

    public ArrayList<Long> styleIds;
    public ArrayList<WineType> wineTypes;
    public ArrayList<String> countries;
    public ArrayList<Long> grapeIds;
    public ArrayList<Long> foodIds;
    public ArrayList<Long> regionIds;
    public ArrayList<Long> bottleSizeIds;
    public Float minRating;
    public ArrayList<Integer> wineYears;
    /**
     * Sent only when TRUE, so false and null look the same to the receiver, as with natural and
     * offer.
     */
    public Boolean wsaFilter;
    public Integer wsaYear;
    public Boolean natural;
    public Float priceMin;
    public Float priceMax;
    public Long excludedWineId;
    public Long merchantId;
    public Long facetMerchantIds;
    public MainFilter mainFilter;
    public FilterCategory openFilterType;
    public WineExplorerSearch wineExplorerSearch;
    public Currency currency;
    /**
     * When set, replaces the default reorder-to-front flag instead of adding to it.
     */
    public Integer flags;
    public Boolean offer;

    public ExploreSearchIntent(Context context) {
        this.context = context;
    }

    public final void launchResults() {
        Intent i = new Intent();
        // The component is built from the app's own package name plus a fixed class name, so the
        // activity must exist under that name in this package.
        i.setClassName(context.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // List extras have no ArrayList overload of putExtra, so they go in as Serializable
        // values.
        if (styleIds != null && !styleIds.isEmpty()) {
            i.putExtra("styles", styleIds);
        }
        if (wineTypes != null && !wineTypes.isEmpty()) {
            i.putExtra("types", wineTypes);
        }
        if (countries != null && !countries.isEmpty()) {
            i.putExtra("countries", countries);
        }
        if (grapeIds != null && !grapeIds.isEmpty()) {
            i.putExtra("grapes", grapeIds);
        }
        if (foodIds != null && !foodIds.isEmpty()) {
            i.putExtra("foods", foodIds);
        }
        if (regionIds != null && !regionIds.isEmpty()) {
            i.putExtra("regions", regionIds);
        }
        if (bottleSizeIds != null && !bottleSizeIds.isEmpty()) {
            i.putExtra("bottle_size_ids", bottleSizeIds);
        }
        if (minRating != null) {
            i.putExtra("min_rating", minRating);
        }
        if (wineYears != null && !wineYears.isEmpty()) {
            i.putExtra("wine_years", wineYears);
        }
        if (Boolean.TRUE.equals(wsaFilter)) {
            i.putExtra("wsa", wsaFilter);
        }
        if (Boolean.TRUE.equals(offer)) {
            i.putExtra("offer", offer);
        }
        if (wsaYear != null) {
            i.putExtra("wsa_year", wsaYear);
        }
        if (Boolean.TRUE.equals(natural)) {
            i.putExtra("natural", natural);
        }
        if (priceMin != null) {
            i.putExtra("price_min", priceMin);
        }
        if (priceMax != null) {
            i.putExtra("price_max", priceMax);
        }
        if (excludedWineId != null) {
            i.putExtra("excluded_wine_id", excludedWineId);
        }
        if (merchantId != null) {
            i.putExtra("merchant_id", merchantId);
        }
        if (facetMerchantIds != null) {
            i.putExtra("facet_merchant_ids", facetMerchantIds);
        }
        if (mainFilter != null) {
            i.putExtra("main_filter", mainFilter);
        }
        if (openFilterType != null) {
            i.putExtra("ARG_OPEN_FILTER_TYPE", openFilterType);
        }
        if (wineExplorerSearch != null) {
            i.putExtra("we_search", wineExplorerSearch);
        }
        if (currency != null) {
            i.putExtra("recent_history_currency", currency);
        }
        // setFlags overwrites, so a caller who sets flags must include
        // FLAG_ACTIVITY_REORDER_TO_FRONT again to keep that behaviour.
        if (flags != null) {
            i.setFlags(flags);
        }
        context.startActivity(i);
    }
}
