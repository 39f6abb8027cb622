package filters;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.workers.LoadPriceRangeWorker;

import java.util.ArrayList;
import java.util.Arrays;

import json.GsonProvider;

/** The explore filter tabs, the saved explore searches and the price ranges they start from. */
public final class FilterBuilder {

    private static final String SEARCH_KEY = "PREF_KEY_WINE_EXPLORER_SEARCH_MODEL";
    private static final String STORE_FRONT_SEARCH_KEY = "PREF_KEY_STORE_FRONT_WINE_EXPLORER_SEARCH_MODEL";
    private static final String USER_PRICE_RANGE_KEY = "PREF_KEY_USER_PRICE_RANGE";

    private FilterBuilder() {
    }

    private static SharedPreferences prefs() {
        return CoreApplication.instance.getWineListPreferences();
    }

    // ---- tabs -----------------------------------------------------------------------------------

    /**
     * The filter tabs in the order shown. The main filter's own tab is left out, and so is the
     * merchant tab inside one merchant's shop.
     */
    public static ArrayList<FilterCategory> build(MainFilter mainFilter, boolean merchantShop) {
        ArrayList<FilterCategory> tabs = new ArrayList<FilterCategory>(Arrays.asList(
                FilterCategory.TYPE, FilterCategory.COUNTRY, FilterCategory.GRAPE, FilterCategory.STYLE,
                FilterCategory.TASTE, FilterCategory.REGION, FilterCategory.BOTTLE_SIZE, FilterCategory.MERCHANT,
                FilterCategory.SPECIAL, FilterCategory.VINTAGE, FilterCategory.PAIRING));
        if (MainFilter.TYPE.equals(mainFilter)) {
            tabs.remove(FilterCategory.TYPE);
        } else if (MainFilter.STYLE.equals(mainFilter)) {
            tabs.remove(FilterCategory.STYLE);
        } else if (MainFilter.FOOD.equals(mainFilter)) {
            tabs.remove(FilterCategory.PAIRING);
        }
        if (merchantShop) {
            tabs.remove(FilterCategory.MERCHANT);
        }
        return tabs;
    }

    public static ArrayList<FilterCategory> buildCategories(MainFilter mainFilter, boolean merchantShop) {
        return build(mainFilter, merchantShop);
    }

    public static ArrayList<FilterCategory> getFilterTypes(MainFilter mainFilter, boolean merchantShop) {
        return build(mainFilter, merchantShop);
    }

    // ---- searches -------------------------------------------------------------------------------

    /** An empty search: every list empty, no price, rating or flags set. */
    public static WineExplorerSearch newSearch() {
        WineExplorerSearch search = new WineExplorerSearch();
        search.setWine_types(new ArrayList<>());
        search.setCountry_codes(new ArrayList<>());
        search.setGrape_ids(new ArrayList<>());
        search.setWine_style_ids(new ArrayList<>());
        search.setRegion_ids(new ArrayList<>());
        search.setFood_pairing_ids(new ArrayList<>());
        search.setBottle_size_ids(new ArrayList<>());
        search.setWine_years(new ArrayList<>());
        return search;
    }

    private static WineExplorerSearch loadSearch(String key) {
        String json = prefs().getString(key, null);
        if (!TextUtils.isEmpty(json)) {
            return GsonProvider.gson.fromJson(json, WineExplorerSearch.class);
        }
        return newSearch();
    }

    /** The explore search last saved, or an empty one. */
    public static WineExplorerSearch getSearch() {
        return loadSearch(SEARCH_KEY);
    }

    public static WineExplorerSearch createSearch() {
        return getSearch();
    }

    /** The shop's search last saved, or an empty one. */
    public static WineExplorerSearch getStoreFrontSearch() {
        return loadSearch(STORE_FRONT_SEARCH_KEY);
    }

    /** Saves the explore search, so the next explore starts from it. */
    public static void persistSearch(WineExplorerSearch search) {
        prefs().edit().putString(SEARCH_KEY, GsonProvider.gson.toJson(search)).apply();
    }

    // ---- price ranges ---------------------------------------------------------------------------

    /**
     * The price range the explore filters start from: the range the user chose last, unless
     * serverRange asks for the server's; the server's when the user chose none. Null while the
     * server's range was not loaded.
     */
    public static PriceRange getPriceRange(boolean serverRange) {
        if (!serverRange) {
            String json = prefs().getString(USER_PRICE_RANGE_KEY, null);
            if (!TextUtils.isEmpty(json)) {
                return GsonProvider.gson.fromJson(json, PriceRange.class);
            }
        }
        return LoadPriceRangeWorker.getStoredPriceRange();
    }

    public static PriceRange loadPriceRange(boolean serverRange) {
        return getPriceRange(serverRange);
    }

    public static PriceRange loadUserPriceRange(boolean serverRange) {
        return getPriceRange(serverRange);
    }

    public static PriceRange priceRange(boolean serverRange) {
        return getPriceRange(serverRange);
    }
}
