/*
 * Wraps one UI or data action as a Runnable, chosen by an int code and applied to a target object
 * whose type depends on that code. run switches on the code, casts the target to the type that
 * branch expects, performs the action and returns; codes 0 to 10 each have their own branch and
 * every other code goes to the default branch. The largest branch, code 1, matches a search query
 * against locally stored catalog lists, fills the fragment's result lists, builds popular category
 * sections from embedded JSON, and hands UI work back through runOnUiThread. Other branches take
 * the monitor of an adapter before changing it, and code 4 also resets static state held on
 * SuperCardAdapter, which all its users share.
 */
package app.shopping;
import org.greenrobot.greendao.query.QueryBuilder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.activity.g_2;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BandAdapter;
import app.market.band.SuperCardAdapter;
import app.market.bands.TasteProfileAdapter;
import app.campaign2.ClientHolder;
import campaign.OnboardingGuide;
import app.campaign2.SearchResponseListener;
import app.cards.PopularCategoryLongVariantMapType;
import app.cards.PopularCategoryLongVariantType;
import app.cards.PopularCategorySections;
import com.google.gson.Gson;
import com.soltator.SingleThreadExecutor;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineType;
import com.soltator.databasemanager.vivinomodels.WineTypeDao;
import com.soltator.fragments.ProfileOnboardingFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.elbevik.OrderHistoryOverviewFragment;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.elbevik.fragments.BaseUPPFragment;
import com.soltator.models.PopularCategoryLongVariant;
import com.soltator.models.PopularCategoryShortVariant;
import com.soltator.restmanager.vivinomodels.Facets;
import com.soltator.views.StardustTextureView;
import com.soltator.views.SoltatorSwipeRefreshLayout;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;
import app.database.DatabaseHelper;
import app.dispatch4.ActionRunnable;
import app.campaign2.BandSource;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import app.market2.HomeFeedAdapter;
import app.elbevik.MarketListFragment;
import app.net.interceptors.SessionManager;

import search.suggestions.SearchSuggestionMode;

import tasks.IndexedRunnable;

/**
 * Both fields are final and set only by the constructor, so a given instance always dispatches to
 * the same branch with the same target each time it runs.
 */
public final class ActionRunnable2 implements Runnable
{
    /**
     * Selects the switch branch in run; it also fixes which type the target must have, as listed
     * in each branch's own comment.
     */
    public final int type;
    /**
     * Object the chosen branch acts on, cast inside that branch; it is never checked for null
     * before the cast and the first member access.
     */
    public final Object target;

    /**
     * Arguments come in the order target then type, the reverse of the field order, so callers
     * pass the object first and the code second.
     */
    public ActionRunnable2(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs exactly one branch per call and returns right after it; no branch falls through into
     * the next case.
     */
    @Override
    public final void run()
    {
        // Each code expects a specific target type. A mismatched pair throws ClassCastException
        // when the target is cast. Any code other than 0 to 10 falls to default, which casts the
        // target to BandAdapter.
        int actionType = type;
        // Used only by branch 1; it stays null unless one of the two JSON variants is parsed and a
        // section list is built for the current country.
        ArrayList sections = null;
        switch (actionType) {
            case 0:
                /* 0: ProfileOnboardingFragment — create and show a fresh
                 * onboarding guide for the fragment's activity.
                 */
                {
                    // The guide is created from the fragment's activity and its anchorView, so
                    // both must be available when this runs; a new guide is built on every run
                    // rather than reused.
                    ProfileOnboardingFragment fragment = (ProfileOnboardingFragment) this.target;
                    new OnboardingGuide().create(fragment.getActivity(), fragment.anchorView, true).show();
                    return;
                }
            case 1:
                /* 1: SearchAllSoltatorFragment2 — match the query against the
                 * locally stored wine types, styles, grapes, countries and
                 * regions, filter the matches by the current Facets, build the
                 * popular category sections, then post back to the UI thread.
                 */
                {
                    SearchAllSoltatorFragment2 fragment = (SearchAllSoltatorFragment2) this.target;
                    // When the fragment has no activity or that activity is finishing, the whole
                    // search is skipped, and no selection or result list is reset.
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {

                        // Only outside SEARCH_SUGGESTIONS_BASIC mode: pending refreshRunnable
                        // posts are dropped from the recycler view, so a refresh queued earlier
                        // does not run while the result lists below are cleared and refilled.
                        if (fragment.searchCategory != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
                            View recyclerView = fragment.recyclerView;
                            if (recyclerView != null) {
                                recyclerView.removeCallbacks(fragment.refreshRunnable);
                            }
                        }
                        // Posts IndexedRunnable with code 22 before any lookup starts;
                        // runOnUiThread runs it at once when already on the UI thread, otherwise
                        // it is queued there.
                        fragment.getActivity().runOnUiThread(new IndexedRunnable(fragment, 22));
                        // All four exact-match selections are cleared first, so a match from the
                        // previous query never survives; each is set again only when the new query
                        // equals a name exactly.
                        fragment.selectedWineStyle = null;
                        fragment.selectedGrape = null;
                        fragment.selectedCountry = null;
                        fragment.selectedRegion = null;
                        // Records the query being processed now, before any matching, so lastQuery
                        // reflects this run even when the query turns out too short to search.
                        fragment.lastQuery = fragment.query;
                        // Result lists exist only outside basic mode: each is created when null or
                        // emptied when present. Every add further down sits behind the same mode
                        // check, so an add never reaches a null list; in basic mode the lists are
                        // left as they were.
                        if (fragment.searchCategory != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
                            ArrayList wineResults = fragment.wineResults;
                            if (wineResults == null) {
                                fragment.wineResults = new ArrayList();
                            } else {
                                wineResults.clear();
                            }
                            ArrayList grapeResults = fragment.grapeResults;
                            if (grapeResults == null) {
                                fragment.grapeResults = new ArrayList();
                            } else {
                                grapeResults.clear();
                            }
                            ArrayList wineStyleResults = fragment.styleResults;
                            if (wineStyleResults == null) {
                                fragment.styleResults = new ArrayList();
                            } else {
                                wineStyleResults.clear();
                            }
                            ArrayList countryResults = fragment.countryResults;
                            if (countryResults == null) {
                                fragment.countryResults = new ArrayList();
                            } else {
                                countryResults.clear();
                            }
                            ArrayList regionResults = fragment.regionResults;
                            if (regionResults == null) {
                                fragment.regionResults = new ArrayList();
                            } else {
                                regionResults.clear();
                            }
                        }
                        // trim is used only to reject a blank query; the length test below uses
                        // the untrimmed text. Example: "ab" is skipped, "abc" proceeds, and " ab"
                        // also proceeds because its length with the space is 3.
                        if (!TextUtils.isEmpty(fragment.query.trim())) {
                            String query = fragment.query;

                            if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                // Facets are read once for the whole run; when they are null, no
                                // facet filtering happens and every name match is kept.
                                Facets facets = fragment.host.getFacets();
                                // Matching compares lowercase text. Each ROSE_ACCENTS key is
                                // applied with replaceAll, so it is treated as a regular
                                // expression and its value as a replacement string in which $ and
                                // backslash are special. The rewrite touches only the query, never
                                // the stored names.
                                String queryLowercased = query.toLowerCase();
                                if (!TextUtils.isEmpty(queryLowercased)) {
                                    for (Map.Entry<String, String> string : SearchAllSoltatorFragment2.ROSE_ACCENTS.entrySet()) {
                                        queryLowercased = queryLowercased.replaceAll(string.getKey(), string.getValue());
                                    }
                                }
                                if (fragment.searchCategory != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
                                    // The table is read once per fragment, sorted by name
                                    // ascending, and cached in wineTypes; later runs reuse the
                                    // cached list, so rows added to the table afterwards are not
                                    // seen.
                                    if (fragment.wineTypes == null) {
                                        QueryBuilder<WineType> wineTypeQueryBuilder = DatabaseHelper.getWineTypeDao2().queryBuilder();
                                        wineTypeQueryBuilder.orderAsc(WineTypeDao.Properties.Name);
                                        fragment.wineTypes = wineTypeQueryBuilder.list();
                                    }
                                    // Wine types are matched only outside basic mode and are never
                                    // filtered by facets. A type counts when its name contains the
                                    // query or when d0 returns at most 1 for the pair; results
                                    // keep the cached name order.
                                    for (WineType wineType : fragment.wineTypes) {
                                        String wineTypeNameLc = wineType.getName().toLowerCase();
                                        if (wineTypeNameLc.contains(queryLowercased) || androidx.appcompat.widget.j_2.d0(queryLowercased, wineTypeNameLc) <= 1) {
                                            fragment.wineResults.add(wineType);
                                        }
                                    }
                                }
                                // This load and the loop below are not gated by mode, so an exact
                                // wine style selection is made in basic mode too; only adding to a
                                // result list depends on the mode.
                                if (fragment.wineStyles == null) {
                                    QueryBuilder<WineStyle> wineStyleQueryBuilder = DatabaseHelper.getWineStyleDao2().queryBuilder();
                                    wineStyleQueryBuilder.orderAsc(WineStyleDao.Properties.Name);
                                    fragment.wineStyles = wineStyleQueryBuilder.list();
                                }
                                for (WineStyle wineStyle : fragment.wineStyles) {
                                    String nameLc = wineStyle.getName().toLowerCase();
                                    String varietalNameLc = wineStyle.getVarietal_name().toLowerCase();
                                    // An exact match on either the name or the varietal name
                                    // selects the style; the loop does not stop, so when several
                                    // styles match, the last one in name order wins.
                                    if (nameLc.equalsIgnoreCase(queryLowercased) || varietalNameLc.equalsIgnoreCase(queryLowercased)) {
                                        fragment.selectedWineStyle = wineStyle;
                                    }
                                    if (fragment.searchCategory != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
                                        if (nameLc.contains(queryLowercased) || varietalNameLc.contains(queryLowercased) || androidx.appcompat.widget.j_2.d0(queryLowercased, nameLc) <= 1 || androidx.appcompat.widget.j_2.d0(queryLowercased, varietalNameLc) <= 1) {
                                            // A name match is kept only when facets are null or
                                            // hasFacetResults accepts the style's id as a string
                                            // against facets.wine_style_ids.
                                            if (facets == null || SearchAllSoltatorFragment2.hasFacetResults(
                                                    facets.wine_style_ids,
                                                    wineStyle.getId().toString()
                                            )) {
                                                fragment.grapeResults.add(wineStyle);
                                            }
                                        }
                                    }
                                }
                                // Grapes are cached once, ordered by Wines_count descending, so
                                // any matches are appended with larger counts first.
                                if (fragment.grapes == null) {
                                    QueryBuilder<Grape> grapeTypeQueryBuilder = DatabaseHelper.getGrapeDao2().queryBuilder();
                                    grapeTypeQueryBuilder.orderDesc(GrapeDao.Properties.Wines_count);
                                    fragment.grapes = grapeTypeQueryBuilder.list();
                                }
                                for (Grape grape : fragment.grapes) {
                                    String NameLc = grape.getName().toLowerCase();
                                    // Only the grape name is compared; as with styles, the last
                                    // exact match in the loop order replaces any earlier one.
                                    if (NameLc.equalsIgnoreCase(queryLowercased)) {
                                        fragment.selectedGrape = grape;
                                    }
                                    if (fragment.searchCategory != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
                                        if (NameLc.contains(queryLowercased) || androidx.appcompat.widget.j_2.d0(queryLowercased, NameLc) <= 1) {
                                            // Grape matches are filtered against facets.grape_ids
                                            // using the grape id as a string.
                                            if (facets == null || SearchAllSoltatorFragment2.hasFacetResults(facets.grape_ids, grape.getId().toString())) {
                                                fragment.styleResults.add(grape);
                                            }
                                        }
                                    }
                                }
                                // Countries are also cached in Wines_count descending order, which
                                // fixes the order of the country results.
                                if (fragment.countries == null) {
                                    QueryBuilder<Country> countryQueryBuilder = DatabaseHelper.getCountryDao2().queryBuilder();
                                    countryQueryBuilder.orderDesc(CountryDao.Properties.Wines_count);
                                    fragment.countries = countryQueryBuilder.list();
                                }
                                for (Country country : fragment.countries) {
                                    String nameLc = country.getName().toLowerCase();
                                    String seoNameLc = country.getSeo_name().toLowerCase();
                                    // Either the display name or the seo name selects the country;
                                    // both were lowercased above, so the comparisons ignore case
                                    // on both sides.
                                    if (nameLc.equalsIgnoreCase(queryLowercased) || seoNameLc.equalsIgnoreCase(queryLowercased)) {
                                        fragment.selectedCountry = country;
                                    }
                                    if (fragment.searchCategory != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
                                        if (seoNameLc.contains(queryLowercased) || nameLc.contains(queryLowercased) || androidx.appcompat.widget.j_2.d0(queryLowercased, nameLc) <= 1 || androidx.appcompat.widget.j_2.d0(queryLowercased, seoNameLc) <= 1) {
                                            // Countries are filtered by their code, unlike the
                                            // other categories, which pass a numeric id converted
                                            // to a string.
                                            if (facets == null || SearchAllSoltatorFragment2.hasFacetResults(
                                                    facets.country_codes,
                                                    country.getCode()
                                            )) {
                                                fragment.countryResults.add(country);
                                            }
                                        }
                                    }
                                }
                                // Regions are cached once in ascending name order.
                                if (fragment.regions == null) {
                                    QueryBuilder<Region> regionQueryBuilder = DatabaseHelper.getRegionDao2().queryBuilder();
                                    regionQueryBuilder.orderAsc(RegionDao.Properties.Name);
                                    fragment.regions = regionQueryBuilder.list();
                                }
                                for (Region region : fragment.regions) {
                                    // Null rows in the cached region list are skipped, so they
                                    // neither select nor add anything.
                                    if (region != null) {
                                        String nameLc = region.getName().toLowerCase();
                                        if (nameLc.equalsIgnoreCase(queryLowercased)) {
                                            fragment.selectedRegion = region;
                                        }
                                        if (fragment.searchCategory != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
                                            if (nameLc.contains(queryLowercased) || androidx.appcompat.widget.j_2.d0(queryLowercased, nameLc) <= 1) {
                                                if (facets == null || SearchAllSoltatorFragment2.hasFacetResults(
                                                        facets.region_ids,
                                                        region.getId().toString()
                                                )) {
                                                    fragment.regionResults.add(region);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The activity is read again because the fragment can lose it while the
                        // lookups ran; without a live activity, neither the sections nor the UI
                        // post below happen.
                        Activity activity = fragment.getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            // Sections are built at most once per fragment; because a failed or
                            // empty build assigns null, a later run tries again.
                            if (fragment.wineClickHandler == null) {
                                // Variant A: the embedded JSON is an object keyed by lowercase
                                // two-letter country codes, each holding one flat entry. It is
                                // parsed with PopularCategoryLongVariantType, and the entry for
                                // the session's country is cast to PopularCategoryShortVariant.
                                if (PopularCategorySections.CategoryVariant.VARIANT_A.equals(fragment.popularCategory)) {
                                    try {
                                        Type type =
                                                new PopularCategoryLongVariantType().getType();
                                        Object object =
                                                new Gson().fromJson("{\"us\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":2,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"us\",\"regionId\":25},\"dk\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":5,\"grapeColorHex\":\"FBCF4E\",\"countryCode\":\"it\",\"regionId\":548},\"de\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":92,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":2753},\"au\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":1,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"au\",\"regionId\":426},\"sg\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":92,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":2753},\"hk\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":5,\"grapeColorHex\":\"FBCF4E\",\"countryCode\":\"fr\",\"regionId\":548},\"be\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":92,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":548},\"br\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":9,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":454},\"ca\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":2,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"us\",\"regionId\":25},\"ch\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":19,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":405},\"es\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":19,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"es\",\"regionId\":405},\"fr\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":827,\"grapeColorHex\":\"FBCF4E\",\"countryCode\":\"fr\",\"regionId\":5},\"gb\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":92,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":548},\"ie\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":19,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":492},\"nl\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":92,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":548},\"it\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":5,\"grapeColorHex\":\"FBCF4E\",\"countryCode\":\"it\",\"regionId\":409},\"jp\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":92,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":2753},\"pt\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":67,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"pt\",\"regionId\":433},\"se\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":5,\"grapeColorHex\":\"FBCF4E\",\"countryCode\":\"it\",\"regionId\":394}}", type);
                                        // SessionManager.getCountryCode() picks the entry; a code
                                        // that is missing from the JSON keys yields null, and
                                        // sections then stays null.
                                        PopularCategoryShortVariant popularCategoryVariant = (PopularCategoryShortVariant) ((Map) object).get(SessionManager.getCountryCode());
                                        if (popularCategoryVariant != null) {
                                            sections = PopularCategorySections.buildShortSections(popularCategoryVariant);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                    fragment.wineClickHandler = sections;
                                } else if (PopularCategorySections.CategoryVariant.VARIANT_B.equals(fragment.popularCategory)) {
                                    try {
                                        Type type =
                                                PopularCategoryLongVariantMapType.INSTANCE.getType();
                                        Object object =
                                                new Gson().fromJson("{\"us\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"us\",\"it\",\"fr\"],\"grapes\":{\"2\":\"2C3E80\",\"14\":\"B3261D\",\"5\":\"FBCF4E\"},\"wineStyleIds\":[289,32,157],\"regionIds\":[25,24,684],\"pairings\":{\"5\":\"D0A97A\",\"4\":\"CFB46D\",\"13\":\"EDAF95\"}},\"dk\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"us\"],\"grapes\":{\"5\":\"FBCF4E\",\"92\":\"2C3E80\",\"16\":\"2C3E80\"},\"wineStyleIds\":[248,292,208],\"regionIds\":[548,394,24],\"pairings\":{\"4\":\"CFB46D\",\"5\":\"D0A97A\",\"20\":\"9DA486\"}},\"de\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"es\"],\"grapes\":{\"92\":\"2C3E80\",\"17\":\"FBCF4E\",\"19\":\"2C3E80\"},\"wineStyleIds\":[248,208,131],\"regionIds\":[2753,548,2577],\"pairings\":{\"4\":\"CFB46D\",\"20\":\"9DA486\",\"13\":\"EDAF95\"}},\"au\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"au\",\"it\",\"fr\"],\"grapes\":{\"1\":\"2C3E80\",\"14\":\"B3261D\",\"5\":\"FBCF4E\"},\"wineStyleIds\":[226,154,42],\"regionIds\":[426,397,870],\"pairings\":{\"11\":\"EF9E58\",\"5\":\"D0A97A\",\"4\":\"CFB46D\"}},\"sg\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"es\"],\"grapes\":{\"92\":\"2C3E80\",\"58\":\"2C3E80\",\"19\":\"2C3E80\"},\"wineStyleIds\":[248,122,208],\"regionIds\":[2753,2734,492],\"pairings\":{\"15\":\"E05738\",\"20\":\"9DA486\",\"4\":\"CFB46D\"}},\"hk\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"fr\",\"it\",\"es\"],\"grapes\":{\"5\":\"FBCF4E\",\"2\":\"2C3E80\",\"14\":\"B3261D\"},\"wineStyleIds\":[248,208,202],\"regionIds\":[548,732,492],\"pairings\":{\"4\":\"CFB46D\",\"20\":\"9DA486\",\"13\":\"EDAF95\"}},\"be\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"es\"],\"grapes\":{\"92\":\"2C3E80\",\"5\":\"FBCF4E\",\"17\":\"FBCF4E\"},\"wineStyleIds\":[248,208,202],\"regionIds\":[548,2753,640],\"pairings\":{\"13\":\"EDAF95\",\"4\":\"CFB46D\",\"12\":\"F5A06F\"}},\"br\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"cl\",\"ar\"],\"grapes\":{\"9\":\"2C3E80\",\"92\":\"2C3E80\",\"2\":\"2C3E80\"},\"wineStyleIds\":[98,248,45],\"regionIds\":[454,548,721],\"pairings\":{\"5\":\"D0A97A\",\"4\":\"CFB46D\",\"11\":\"EF9E58\"}},\"ca\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"us\",\"it\",\"fr\"],\"grapes\":{\"2\":\"2C3E80\",\"16\":\"2C3E80\",\"14\":\"B3261D\"},\"wineStyleIds\":[289,32,174],\"regionIds\":[25,24,454],\"pairings\":{\"5\":\"D0A97A\",\"4\":\"CFB46D\",\"12\":\"F5A06F\"}},\"ch\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"es\",\"fr\"],\"grapes\":{\"19\":\"2C3E80\",\"92\":\"2C3E80\",\"16\":\"2C3E80\"},\"wineStyleIds\":[248,180,292],\"regionIds\":[405,2753,394],\"pairings\":{\"4\":\"CFB46D\",\"20\":\"9DA486\",\"5\":\"D0A97A\"}},\"es\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"es\",\"fr\",\"it\"],\"grapes\":{\"19\":\"2C3E80\",\"118\":\"FBCF4E\",\"17\":\"FBCF4E\"},\"wineStyleIds\":[180,190,176],\"regionIds\":[405,492,1729],\"pairings\":{\"4\":\"CFB46D\",\"17\":\"F4C990\",\"5\":\"D0A97A\"}},\"fr\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"fr\",\"it\",\"es\"],\"grapes\":{\"5\":\"FBCF4E\",\"2\":\"2C3E80\",\"14\":\"B3261D\"},\"wineStyleIds\":[94,19,266],\"regionIds\":[827,401,3003],\"pairings\":{\"9\":\"9F5B43\",\"13\":\"EDAF95\",\"5\":\"D0A97A\"}},\"gb\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"es\"],\"grapes\":{\"92\":\"2C3E80\",\"5\":\"FBCF4E\",\"17\":\"FBCF4E\"},\"wineStyleIds\":[208,248,190],\"regionIds\":[548,492,2753],\"pairings\":{\"4\":\"CFB46D\",\"20\":\"9DA486\",\"13\":\"EDAF95\"}},\"ie\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"es\",\"fr\"],\"grapes\":{\"19\":\"2C3E80\",\"92\":\"2C3E80\",\"17\":\"FBCF4E\"},\"wineStyleIds\":[190,208,248],\"regionIds\":[492,548,2753],\"pairings\":{\"4\":\"CFB46D\",\"20\":\"9DA486\",\"15\":\"E05738\"}},\"nl\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"es\"],\"grapes\":{\"92\":\"2C3E80\",\"5\":\"FBCF4E\",\"17\":\"FBCF4E\"},\"wineStyleIds\":[248,208,96],\"regionIds\":[548,732,2753],\"pairings\":{\"5\":\"D0A97A\",\"4\":\"CFB46D\",\"13\":\"EDAF95\"}},\"it\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"nz\"],\"grapes\":{\"5\":\"FBCF4E\",\"92\":\"2C3E80\",\"16\":\"2C3E80\"},\"wineStyleIds\":[50,131,208],\"regionIds\":[409,661,394],\"pairings\":{\"4\":\"CFB46D\",\"5\":\"D0A97A\",\"11\":\"EF9E58\"}},\"jp\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"us\"],\"grapes\":{\"92\":\"2C3E80\",\"5\":\"FBCF4E\",\"2\":\"2C3E80\"},\"wineStyleIds\":[248,208,209],\"regionIds\":[2753,24,640],\"pairings\":{\"13\":\"EDAF95\",\"5\":\"D0A97A\",\"4\":\"CFB46D\"}},\"pt\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"pt\",\"fr\"],\"grapes\":{\"67\":\"2C3E80\",\"1\":\"2C3E80\"},\"wineStyleIds\":[81,2,133],\"regionIds\":[433,1394,1395],\"pairings\":{\"4\":\"CFB46D\",\"13\":\"EDAF95\",\"5\":\"D0A97A\"}},\"se\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"es\"],\"grapes\":{\"5\":\"FBCF4E\",\"92\":\"2C3E80\",\"16\":\"2C3E80\"},\"wineStyleIds\":[208,292,248],\"regionIds\":[394,548,24],\"pairings\":{\"13\":\"EDAF95\",\"4\":\"CFB46D\",\"12\":\"F5A06F\"}}}", type);
                                        PopularCategoryLongVariant popularCategoryLongVariant = (PopularCategoryLongVariant) ((Map) object).get(SessionManager.getCountryCode());
                                        if (popularCategoryLongVariant != null) {
                                            // buildLongSections is reached only when an entry
                                            // exists for the session country; an exception
                                            // anywhere in this try leaves sections null.
                                            sections =  PopularCategorySections.buildLongSections(popularCategoryLongVariant);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                    // When popularCategory matches neither variant,
                                    // wineClickHandler is not touched at all and stays null for
                                    // the next run.
                                    fragment.wineClickHandler = sections;
                                }
                            }
                            // g_2 with code 26 is posted whenever the activity is alive, whether
                            // or not sections were built in this run.
                            activity.runOnUiThread(new g_2( fragment, 26));
                        }
                    }
                    return;
                }
            case 2:
                /* 2: UserSignInFragment — show the need-help dialog if the
                 * fragment is currently visible and resumed.
                 */
                {
                    UserSignInFragment fragment = (UserSignInFragment) this.target;
                    // Both checks must pass; if the runnable fires after the fragment was hidden
                    // or paused, the dialog is not shown and nothing else happens.
                    if (fragment.isVisible() && fragment.isResumed()) {
                        fragment.showNeedHelpDialog();
                    }
                    return;
                }
            case 3:
                /* 3: ClientHolder — enqueue the client's request with a
                 * SearchResponseListener.
                 */
                {
                    ClientHolder holder = (ClientHolder) this.target;
                    // A fresh SearchResponseListener wrapping the same holder is created for each
                    // start, so the response is handled through the holder's state.
                    holder.client.request().start(new SearchResponseListener(holder));
                    return;
                }
            case 4:
                /* 4: MarketListFragment — reset the adapter to a single loading
                 * item, reload the content widgets and show the refresh spinner.
                 */
                {
                    MarketListFragment fragment = (MarketListFragment) this.target;
                    HomeFeedAdapter adapter = fragment.adapter;
                    // Every change to the adapter happens under its own monitor, so other code
                    // that locks the same adapter never sees a half-reset feed.
                    synchronized (adapter) {
                        // Banner items, the mixed-cases flag and pending campaigns are reset so
                        // the reload begins from nothing. The SuperCardAdapter fields are static,
                        // so clearing them affects every user of that class, not just this
                        // adapter.
                        adapter.ixdaTixBanner.items.clear();
                        adapter.referralBanner.items.clear();
                        adapter.mixedCases.loaded = false;
                        adapter.pendingCampaigns.clear();
                        SuperCardAdapter.countryManager = null;
                        SuperCardAdapter.reviewsByCardKey.clear();
                        SuperCardAdapter.cardCache.clear();
                        // The count is taken before clearItems, so notifyItemRangeRemoved reports
                        // the real number removed; for example, 12 items give a removal of
                        // positions 0 through 11.
                        int count = adapter.getItemCount();
                        adapter.clearItems();
                        adapter.notifyItemRangeRemoved(0, count);
                        // The view type order is rebuilt from the adapter's sourceType after the
                        // items are gone, so items added later follow the rebuilt order.
                        adapter.viewTypeOrder = adapter.buildViewTypeOrder(adapter.sourceType);
                        // shutdownNow on the old executor interrupts running work and drops queued
                        // tasks; a new SingleThreadExecutor takes later work, so tasks from before
                        // the reset do not run on it.
                        adapter.executor.executor.shutdownNow();
                        adapter.executor = new SingleThreadExecutor();
                        // The inner synchronized blocks take the same monitor again; Java monitors
                        // are reentrant, so this does not block.
                        synchronized (adapter) {
                            BandSource band = BandSource.LOADING;
                            synchronized (adapter) {
                                // The LOADING band is appended at the current end of the list,
                                // which the clear above left as the feed's only content.
                                adapter.addItem(adapter.getItemCount(), band, null);
                            }
                        }
                    }
                    // Widgets are reloaded after the lock is released, and the spinner is turned
                    // on only when the layout exists.
                    fragment.loadContentWidgets();
                    SoltatorSwipeRefreshLayout spinnerView = fragment.swipeRefreshLayout;
                    if (spinnerView != null) {
                        spinnerView.setInRefreshState(true);
                    }
                    return;
                }
            case 5:
                /* 5: OrderHistoryOverviewFragment.RefreshHolder — stop the
                 * swipe-refresh spinner if it's still showing.
                 */
                {
                    // The target is a RefreshHolder, not the fragment itself; the fragment is read
                    // from its field, and it must not be null.
                    OrderHistoryOverviewFragment fragment = ((OrderHistoryOverviewFragment.RefreshHolder) this.target).fragment;
                    SoltatorSwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
                    // The spinner is turned off only when it is showing, so calling this with no
                    // refresh in progress changes nothing.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isInRefreshState()) {
                        fragment.swipeRefreshLayout.setInRefreshState(false);
                    }
                    return;
                }
            case 6:
                /* 6: UserPreferenceActivity — move the stardust view to the
                 * first child of the chip group.
                 */
                {
                    // getChildAt(0) returns null when the chip group has no children, and that
                    // null is what moveTo receives; the binding's view is cast to
                    // StardustTextureView, so it must be of that type.
                    UserPreferenceActivity activity = (UserPreferenceActivity) this.target;
                    ((StardustTextureView) activity.binding.stardustView).moveTo(activity.chipGroup.getChildAt(0));
                    return;
                }
            case 7:
                /* 7: TasteProfileAdapter.TasteProfileHolder — stretch the item
                 * to the RecyclerView's height when it is shorter.
                 */
                {
                    TasteProfileAdapter.TasteProfileHolder holder = (TasteProfileAdapter.TasteProfileHolder) this.target;
                    // The item's parent is cast to RecyclerView; it is null while the item is
                    // detached, and then nothing changes.
                    RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
                    if (recyclerView != null) {
                        int parentHeight = recyclerView.getHeight();
                        // Only shorter items grow; for example, a 300 px item in an 800 px list is
                        // set to 800, while an item of 800 px or more keeps its height.
                        if (holder.itemView.getHeight() < parentHeight) {
                            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                            layoutParams.height = parentHeight;
                            // setLayoutParams is called again because changing the height field
                            // alone does not make the view lay itself out again.
                            holder.itemView.setLayoutParams(layoutParams);
                        }
                    }
                    return;
                }
            // ViewAnimator.showNext wraps around, so after the last child it shows the first child
            // again.
            case 8:
                /* 8: ViewAnimator — advance to the next child.
                 */
                ((ViewAnimator) this.target).showNext();
                return;
            case 9:
                /* 9: BaseUPPFragment — load the items for the current object
                 * type and post the result to the UI thread.
                 */
                {
                    BaseUPPFragment fragment = (BaseUPPFragment) this.target;
                    // loadItems runs on the calling thread; its list is handed to ActionRunnable
                    // with code 29 and run on the UI thread.
                    ArrayList items = fragment.loadItems(fragment.objectType);
                    // When the recycler view or the activity is gone, the loaded items are thrown
                    // away and nothing is posted.
                    if (fragment.recyclerView != null && fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new ActionRunnable(29, fragment,  items));
                    }
                    return;
                }
            case 10:
                /* 10: WineAdventureChapterFragment — reload the adapter's
                 * chapter loader while holding the adapter's lock.
                 */
                {
                    // The adapter is taken from the fragment and locked during the notify call, so
                    // it does not interleave with other code that holds the same adapter's
                    // monitor.
                    BandAdapter adapter = ((WineAdventureChapterFragment) this.target).adapter;
                    synchronized (adapter) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            default:
                /* default: a band adapter — reload its items while
                 * holding its own lock.
                 */
                {
                    // Any code outside 0 to 10 ends here, so its target must be a BandAdapter;
                    // notifyDataSetChanged runs while that adapter's monitor is held.
                    BandAdapter owner = (BandAdapter) this.target;
                    synchronized (owner) {
                        owner.notifyDataSetChanged();
                    }
                    return;
                }
        }
    }
}
