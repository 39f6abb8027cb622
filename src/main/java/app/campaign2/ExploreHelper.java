/*
 * Static helpers for wine exploring: they build the explore URL, work out price bounds and
 * price-availability types, launch the results screen, map filter categories to icon and title
 * resources, pick default or country-based filter ids, and run the blocking explore searches.
 * getPriceRange feeds openExploreResults, and getPriceAvailabilityTypes feeds searchExploreV910.
 * Both search methods hold the ExploreHelper class lock for the whole request, so only one explore
 * search runs at a time in the process and each blocks its caller until the response arrives.
 */
package app.campaign2;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.databasemanager.vivinomodels.WineType;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.restmanager.jsonModels.TopListFilter;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.R;

import app.api2.ApiClient;
import app.database.DatabaseHelper;
import filters.FilterBuilder;
import filters.FilterCategory;
import app.net.interceptors.SessionManager;
import retrofit2.Response;
import app.search.ui.SearchFilters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ExploreHelper {
    /** Posted when the explore filters are cleared; the results screen then zeroes its tab badges. */
    public static final class FiltersResetEvent {
    }


    public static final class Marker {
    }

    /**
     * Gathers a WineExplorerSearch's filter values into fields; each field holds what its getter
     * returned at construction and is not read again later, while search keeps the source object
     * itself.
     */
    public static final class ExploreSearchFilters {
        public final WineExplorerSearch search;
        public final ArrayList<Long> bottleSizeIds;
        public final ArrayList<String> countryCodes;
        public final ArrayList<Long> foodPairingIds;
        public final ArrayList<Long> grapeIds;
        public final ArrayList<Long> regionIds;
        public final Boolean natural;
        public final ArrayList<Long> wineStyleIds;
        public final ArrayList<com.soltator.databasemanager.othermodels.WineType> wineTypes;
        public final ArrayList<Integer> wineYears;
        public final Boolean wsa;
        public final Integer wsaYear;

        public ExploreSearchFilters(WineExplorerSearch search) {
            this.search = search;
            this.wineTypes = search.getWine_types();
            this.wineStyleIds = search.getWine_style_ids();
            this.regionIds = search.getRegion_ids();
            this.countryCodes = search.getCountry_codes();
            this.grapeIds = search.getGrape_ids();
            this.foodPairingIds = search.getFood_pairing_ids();
            this.wineYears = search.getWine_years();
            this.wsa = search.getWsa();
            this.wsaYear = search.getWsa_year();
            this.natural = search.getNatural();
            this.bottleSizeIds = search.getBottle_size_ids();
        }
    }

    public static String buildExploreUrl(String query) {
        SessionManager.getInstance();
        String stateCode = SessionManager.getStateCode();
        // The state parameter is added only when the session has a state code; otherwise statePart
        // is empty and nothing about state goes into the URL.
        String statePart = stateCode != null ? android.support.v4.media.c_2.f("&state=", stateCode) : "";
        StringBuilder sb = new StringBuilder();
        Gson gson = ApiClient.gson;
        return androidx.viewpager2.adapter.a_2.g(sb, SessionManager.getBaseUrl(), "v/9.0.0/vintages/_explore?", query, statePart);
    }

    // Falls back to the default bounds when either stored bound is zero.
    public static Float[] getPriceRange() {
        Float min = null;
        Float max = null;
        // With no stored range both bounds stay null, and openExploreResults then sends no price
        // extras at all.
        PriceRange priceRange = FilterBuilder.loadPriceRange(true);
        if (priceRange != null) {
            Float f = (float) priceRange.price_range.minimum;
            Float f2 = (float) priceRange.price_range.maximum;
            // Either zero bound replaces both, e.g. a stored minimum 0 with maximum 500 yields the
            // default minimum and the default maximum, not 0 and 500.
            if (f.floatValue() == 0.0f || f2.floatValue() == 0.0f) {
                min = (float) priceRange.defaults.minimum;
                max = (float) priceRange.defaults.maximum;
            } else {
                min = f;
                max = f2;
            }
        }
        return new Float[]{min, max};
    }

    /**
     * A vc, xdo or ppc argument yields a one-element list of itself; any other value, including
     * null, yields vc and xdo when deals are enabled, else null. For example ppc gives [ppc], and
     * an unlisted type with deals on gives [vc, xdo].
     */
    public static ArrayList<PriceAvailabilityType> getPriceAvailabilityTypes(PriceAvailabilityType priceAvailabilityType) {
        ArrayList<PriceAvailabilityType> priceAvailabilityTypes = null;
        if (PriceAvailabilityType.vc.equals(priceAvailabilityType) || PriceAvailabilityType.xdo.equals(priceAvailabilityType) || PriceAvailabilityType.ppc.equals(priceAvailabilityType)) {
            priceAvailabilityTypes = new ArrayList();
            priceAvailabilityTypes.add(priceAvailabilityType);
        } else if (CoreApplication.instance.isDealsEnabled()) {
            priceAvailabilityTypes = new ArrayList();
            priceAvailabilityTypes.add(PriceAvailabilityType.vc);
            priceAvailabilityTypes.add(PriceAvailabilityType.xdo);
        }
        return priceAvailabilityTypes;
    }

    public static void openExploreResults(@Nullable FilterCategory filterCategory, Context context) {
        // The activity is named by class string within the given context's package, so renaming
        // that activity breaks this launch without a compile error.
        Intent intent = new Intent();
        intent.setClassName(context, "com.soltator.activities.ExploreResultsActivity");
        // types always travels as an empty list, never absent.
        intent.putExtra("types", new ArrayList());
        if (filterCategory != null) {
            intent.putExtra("ARG_OPEN_FILTER_TYPE", filterCategory);
        }
        Float[] priceRange = getPriceRange();
        // Price extras go only as a pair; if either bound is null neither is sent.
        if (!(priceRange[0] == null || priceRange[1] == null)) {
            intent.putExtra("price_min", priceRange[0]);
            intent.putExtra("price_max", priceRange[1]);
        }
        context.startActivity(intent);
    }

    public static boolean hasAdvancedFilters(WineExplorerSearch wineExplorerSearch) {
        // True when any one of the five taste attributes is set, false only when all five are
        // null.
        return (wineExplorerSearch.getAcidity() == null && wineExplorerSearch.getFizziness() == null && wineExplorerSearch.getIntensity() == null && wineExplorerSearch.getSweetness() == null && wineExplorerSearch.getTannin() == null) ? false : true;
    }

    public static WineImage getWineBackgroundImage(long wineStyleId) {
        // A missing style row and a row without a background image both give null.
        WineType wineStyle = DatabaseHelper.getWineTypeDao2().load(wineStyleId);
        return (wineStyle == null || wineStyle.getBackgroundImage() == null) ? null : wineStyle.getBackgroundImage();
    }

    public static ArrayList<Long> getDefaultFilterIds() {
        // A new mutable list on each call, so callers may change it without affecting later calls.
        return new ArrayList<>(Arrays.asList(1L, 2L, 3L, 4L, 11L, 12L, 13L, 14L, 15L));
    }

    // Filter ids chosen by the user's country preference.
    public static ArrayList<Long> getCountryFilterIds() {
        // An unset preference reads as an empty string and, like any country not listed, takes the
        // default branch. Every branch builds a fresh mutable list of nine ids.
        String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        switch (country) {
            case "ch":
                return new ArrayList<>(Arrays.asList(248L, 208L, 180L, 176L, 292L, 190L, 130L, 98L, 9L));
            case "de":
                return new ArrayList<>(Arrays.asList(248L, 208L, 131L, 292L, 190L, 130L, 186L, 176L, 202L));
            case "dk":
                return new ArrayList<>(Arrays.asList(292L, 208L, 248L, 226L, 180L, 247L, 186L, 130L, 157L));
            case "es":
                return new ArrayList<>(Arrays.asList(180L, 190L, 176L, 233L, 92L, 1L, 121L, 237L, 105L));
            case "fr":
                return new ArrayList<>(Arrays.asList(94L, 212L, 19L, 292L, 262L, 266L, 96L, 173L, 267L));
            case "gb":
                return new ArrayList<>(Arrays.asList(208L, 190L, 202L, 248L, 292L, 130L, 94L, 226L, 98L));
            case "it":
                return new ArrayList<>(Arrays.asList(208L, 131L, 292L, 209L, 248L, 130L, 3L, 22L, 9L));
            case "nl":
                return new ArrayList<>(Arrays.asList(248L, 208L, 96L, 130L, 292L, 94L, 131L, 202L, 121L));
            case "us":
                return new ArrayList<>(Arrays.asList(289L, 174L, 32L, 157L, 247L, 290L, 98L, 292L, 55L));
            default:
                return new ArrayList<>(Arrays.asList(190L, 32L, 19L, 98L, 50L, 186L, 292L, 94L, 34L));
        }
    }

    public static int getFilterIconRes(FilterCategory filterCategory) {
        // Dispatches on the enum's ordinal, so reordering or inserting FilterCategory constants
        // changes which icon each category gets; ordinals above 10 give -1, which callers must
        // treat as no icon. A null category throws NullPointerException.
        switch (filterCategory.ordinal()) {
            case 0:
                return R.drawable.filter_type_basic;
            case 1:
                return R.drawable.filter_country_basic;
            case 2:
                return R.drawable.filter_grape_basic;
            case 3:
                return R.drawable.filter_style_basic;
            case 4:
                return R.drawable.filter_taste_basic;
            case 5:
                return R.drawable.filter_region_basic;
            case 6:
                return R.drawable.filter_bottle_size_basic;
            case 7:
                return R.drawable.filter_merchant_basic;
            case 8:
                return R.drawable.filter_special_basic;
            case 9:
                return R.drawable.filter_vintage_basic;
            case 10:
                return R.drawable.filter_pairing_basic;
            default:
                return -1;
        }
    }

    public static int getFilterTitleRes(FilterCategory filterCategory) {
        // Follows the same ordinal order as getFilterIconRes, so the two switches must change
        // together; unknown ordinals map to the empty string resource.
        switch (filterCategory.ordinal()) {
            case 0:
                return R.string.filter_type;
            case 1:
                return R.string.country;
            case 2:
                return R.string.filter_grape;
            case 3:
                return R.string.filter_style;
            case 4:
                return R.string.filter_taste;
            case 5:
                return R.string.filter_region;
            case 6:
                return R.string.bottle_size;
            case 7:
                return R.string.merchant;
            case 8:
                return R.string.filter_special;
            case 9:
                return R.string.filter_vintage;
            case 10:
                return R.string.filter_pairing;
            default:
                return R.string.empty;
        }
    }

    /**
     * The class lock is held through execute(), which runs the request on the calling thread and
     * throws IOException on transport failure; HTTP error statuses come back inside the returned
     * Response. The state sent is read from preferences here, not from the session, and the raw
     * priceAvailabilityType and vcOnly are passed as separate arguments.
     */
    public static synchronized Response<ExploreResult> searchExplore(SoltatorGoRestInterface soltatorGoRestInterface, int page, int pageSize, SearchFilters explorerFilters, List<Long> includeIdIndexForStub, List<Long> regions, List<Integer> wineTypes, List<String> countries, List<Long> grapes, List<Long> foodPairings, List<Integer> vintages, Boolean wsa, Integer wsaYear, Boolean natural, List<Long> bottleSizes, ExploreResultsSortData sortData) throws IOException {
        Response<ExploreResult> execute2;
        synchronized (ExploreHelper.class) {
            // merchantIds are sent only when storeIds is null, so the two are never both sent.
            // Each taste range sends both bounds or neither. wsa adds the WSA top-list filter only
            // when it is exactly TRUE.
            execute2 = soltatorGoRestInterface.explore(page, pageSize, includeIdIndexForStub, wineTypes, countries, grapes, foodPairings, regions,
                    explorerFilters.storeIds != null ? null : explorerFilters.merchantIds,
                    explorerFilters.storeIds,
                    explorerFilters.minRating,
                    null,
                    vintages,
                    explorerFilters.minPrice,
                    explorerFilters.maxPrice,
                    explorerFilters.currency,
                    CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null),
                    explorerFilters.acidity != null ? explorerFilters.acidity.first : null,
                    explorerFilters.acidity != null ? explorerFilters.acidity.second : null,
                    explorerFilters.fizziness != null ? explorerFilters.fizziness.first : null,
                    explorerFilters.fizziness != null ? explorerFilters.fizziness.second : null,
                    explorerFilters.intensity != null ? explorerFilters.intensity.first : null,
                    explorerFilters.intensity != null ? explorerFilters.intensity.second : null,
                    explorerFilters.sweetness != null ? explorerFilters.sweetness.first : null,
                    explorerFilters.sweetness != null ? explorerFilters.sweetness.second : null,
                    explorerFilters.tannin != null ? explorerFilters.tannin.first : null,
                    explorerFilters.tannin != null ? explorerFilters.tannin.second : null,
                    explorerFilters.regionId,
                    explorerFilters.priceAvailabilityType,
                    sortData != null ? sortData.orderBy : null,
                    sortData != null ? sortData.order : null,
                    GrapeFilter.VARIETAL,
                    null,
                    explorerFilters.filterOptions,
                    null,
                    null,
                    Boolean.valueOf(true),
                    Boolean.TRUE.equals(wsa) ? TopListFilter.WSA : null,
                    wsaYear,
                    natural,
                    explorerFilters.vcOnly,
                    bottleSizes,
                    CoreApplication.getMinRatingsCountVintagesFlag()
            ).execute();
        }
        // Returns the whole Response, so callers must check its status and body themselves.
        return execute2;
    }

    /**
     * Same locking and blocking as searchExplore, but aimed at the exploreV910 endpoint.
     */
    public static synchronized Response<ExploreResult> searchExploreV910(SoltatorGoRestInterface soltatorGoRestInterface, int page, int pageSize, SearchFilters explorerFilters, List<Long> includeIdIndexForStub,
                                                                            List<Long> regions, List<Integer> wineTypes, List<String> countries, List<Long> grapes, List<Long> foodPairings, List<Integer> vintages,
                                                                            Boolean wsa, Integer wsaYear, Boolean natural, List<Long> bottleSizes, ExploreResultsSortData sortData) throws IOException {
        Response<ExploreResult> execute2;
        synchronized (ExploreHelper.class) {
            // Arguments follow searchExplore's call up to regionId, with no raw price-availability
            // type; near the end, the list from getPriceAvailabilityTypes, which may be null,
            // takes the place of vcOnly.
            execute2 = soltatorGoRestInterface.exploreV910(page, pageSize, includeIdIndexForStub, wineTypes, countries, grapes, foodPairings, regions,
                    explorerFilters.storeIds != null ? null : explorerFilters.merchantIds,
                    explorerFilters.storeIds,
                    explorerFilters.minRating,
                    null,
                    vintages,
                    explorerFilters.minPrice,
                    explorerFilters.maxPrice,
                    explorerFilters.currency,
                    CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null),
                    explorerFilters.acidity != null ? explorerFilters.acidity.first : null,
                    explorerFilters.acidity != null ? explorerFilters.acidity.second : null,
                    explorerFilters.fizziness != null ? explorerFilters.fizziness.first : null,
                    explorerFilters.fizziness != null ? explorerFilters.fizziness.second : null,
                    explorerFilters.intensity != null ? explorerFilters.intensity.first : null,
                    explorerFilters.intensity != null ? explorerFilters.intensity.second : null,
                    explorerFilters.sweetness != null ? explorerFilters.sweetness.first : null,
                    explorerFilters.sweetness != null ? explorerFilters.sweetness.second : null,
                    explorerFilters.tannin != null ? explorerFilters.tannin.first : null,
                    explorerFilters.tannin != null ? explorerFilters.tannin.second : null,
                    explorerFilters.regionId,
                    sortData != null ? sortData.orderBy : null,
                    sortData != null ? sortData.order : null,
                    GrapeFilter.VARIETAL,
                    null,
                    explorerFilters.filterOptions,
                    null,
                    null,
                    Boolean.valueOf(true),
                    Boolean.TRUE.equals(wsa) ? TopListFilter.WSA : null,
                    wsaYear,
                    natural,
                    getPriceAvailabilityTypes(explorerFilters.priceAvailabilityType),
                    bottleSizes,
                    CoreApplication.getMinRatingsCountVintagesFlag()
            ).execute();
        }
        return execute2;
    }
}
