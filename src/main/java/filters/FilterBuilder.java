package filters;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.util.ArrayList;
import java.util.Date;

import app.database.DatabaseHelper;

/**
 * The explore filters: which filter tabs a screen offers, the price range the filters start from,
 * and the explore search the user last made (kept as JSON in the preferences, for the explorer
 * and for a merchant's storefront). Several names are the same operation, as the screens call
 * them.
 */
public final class FilterBuilder {

    public static final String PREF_PRICE_RANGE = "PREF_KEY_PRICE_RANGE";
    public static final String PREF_PREVIOUS_PRICE_RANGE = "PREF_KEY_PREVIOUS_PRICE_RANGE";
    public static final String PREF_USER_PRICE_RANGE = "PREF_KEY_USER_PRICE_RANGE";
    public static final String PREF_SEARCH = "PREF_KEY_WINE_EXPLORER_SEARCH_MODEL";
    public static final String PREF_STORE_FRONT_SEARCH = "PREF_KEY_STORE_FRONT_WINE_EXPLORER_SEARCH_MODEL";

    private FilterBuilder() {}

    private static SharedPreferences prefs() {
        return CoreApplication.instance.getWineListPreferences();
    }

    private static <T> T read(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    // ----- the filter tabs

    /**
     * The filter tabs in their order. The screen's main filter has no tab (its value is fixed), and
     * in a merchant's storefront there is no merchant tab.
     */
    public static ArrayList<FilterCategory> getFilterTypes(MainFilter mainFilter, boolean merchant) {
        ArrayList<FilterCategory> categories = new ArrayList<>();
        for (FilterCategory category : FilterCategory.values()) {
            if (category == FilterCategory.MERCHANT && merchant) {
                continue;
            }
            if (category == FilterCategory.TYPE && mainFilter == MainFilter.TYPE
                    || category == FilterCategory.STYLE && mainFilter == MainFilter.STYLE
                    || category == FilterCategory.PAIRING && mainFilter == MainFilter.FOOD) {
                continue;
            }
            categories.add(category);
        }
        return categories;
    }

    public static ArrayList<FilterCategory> build(MainFilter mainFilter, boolean merchant) {
        return getFilterTypes(mainFilter, merchant);
    }

    public static ArrayList<FilterCategory> buildCategories(MainFilter mainFilter, boolean merchant) {
        return getFilterTypes(mainFilter, merchant);
    }

    // ----- the price range

    /**
     * The price range from the server (the last one loaded, else the one before); with userRange,
     * the range the user last chose when there is one.
     */
    public static PriceRange getPriceRange(boolean userRange) {
        if (userRange) {
            PriceRange user = read(PREF_USER_PRICE_RANGE, PriceRange.class);
            if (user != null) {
                return user;
            }
        }
        String key = prefs().contains(PREF_PRICE_RANGE) ? PREF_PRICE_RANGE : PREF_PREVIOUS_PRICE_RANGE;
        return read(key, PriceRange.class);
    }

    public static PriceRange priceRange(boolean userRange) {
        return getPriceRange(userRange);
    }

    public static PriceRange loadPriceRange(boolean userRange) {
        return getPriceRange(userRange);
    }

    public static PriceRange loadUserPriceRange(boolean userRange) {
        return getPriceRange(userRange);
    }

    // ----- the explore search

    /** A search with no filter set: empty lists, no price bounds. */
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

    public static WineExplorerSearch createSearch() {
        return newSearch();
    }

    /** The explorer's last search, or a new one starting from the server's default prices. */
    public static WineExplorerSearch getSearch() {
        return loadSearch(PREF_SEARCH);
    }

    /** The storefront's last search, or a new one starting from the server's default prices. */
    public static WineExplorerSearch getStoreFrontSearch() {
        return loadSearch(PREF_STORE_FRONT_SEARCH);
    }

    private static WineExplorerSearch loadSearch(String key) {
        WineExplorerSearch search = read(key, WineExplorerSearch.class);
        if (search != null) {
            return search;
        }
        search = newSearch();
        PriceRange priceRange = getPriceRange(false);
        if (priceRange != null) {
            search.setCurrency(priceRange.currency);
            if (priceRange.defaults != null) {
                search.setPrice_range_minimum((float) priceRange.defaults.minimum);
                search.setPrice_range_maximum((float) priceRange.defaults.maximum);
            }
        }
        return search;
    }

    /** Keeps the search as the explorer's last one and in the search history. */
    public static void persistSearch(WineExplorerSearch search) {
        if (search == null) {
            return;
        }
        prefs().edit().putString(PREF_SEARCH, new Gson().toJson(search)).apply();
        WineExplorerSearch history = new Gson().fromJson(new Gson().toJson(search), WineExplorerSearch.class);
        history.setId(null);
        history.setCreated_at(new Date());
        DatabaseHelper.getDaoSession().getWineExplorerSearchDao().insert(history);
    }
}
