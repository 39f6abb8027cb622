/*
 * Merges several row binders into one list, keyed by ItemType. Outside basic mode, rows start with
 * category suggestions, an optional show-all or hide footer, and an optional exact-match row. Wine
 * results follow, drawn by the binder for the current type, and the loading row comes last while
 * loading. setItemType moves a copy of the results into the chosen binder and empties the others.
 * updateFilters recomputes the category suggestions on a background coroutine.
 */
package app.search.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineType;

import items.CheckoutItem;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScopeKt;

import androidx.collection.SparseArrayCompat;

import search.suggestions.SearchSuggestionMode;

import app.analytics.EventTracker;

import binders.BaseDataBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class SearchResultsAdapter extends app.market.context.BandContext implements CategoryShowHideFooterBinder.ShowHideCallback {

    public WineExactMatchBinder exactMatchAdapter;
    public SearchCategoryBinder categoryAdapter;
    public CategoryShowHideFooterBinder showAllAdapter;
    public final SearchSuggestionMode searchMode;
    public SearchListener callback;
    public String query;
    public final List<CheckoutItem> items;
    public ItemType currentType;
    public LoadingAdapter loadingAdapter;
    public final EventTracker tracker;

    /**
     * Maps an index key to a wine id. In basic mode with COLLAPSED rows, a wine whose id appears
     * here with a non-negative key is drawn as FULL. setItemType clears it.
     */
    public final SparseArrayCompat<Long> wineIndex = new SparseArrayCompat<>();

    public List<WineType> wineTypes;
    public List<Country> countries;
    public List<Grape> grapes;
    public List<WineStyle> wineStyles;
    public List<Region> regions;

    /**
     * Category, footer and exact-match binders exist only outside basic mode, so they stay null in
     * basic mode and the position checks guard against that. The result binders start with empty
     * lists. The closing setItemType call gives the chosen binder a copy of items.
     */
    public SearchResultsAdapter(AppCompatActivity activity, List<CheckoutItem> items, String queryHint, ItemType itemType,
                    boolean openMerchants, SearchListener callback, SearchSuggestionMode searchMode,
                    EventTracker tracker) {
        this.items = items;
        this.query = queryHint;
        this.callback = callback;
        this.searchMode = searchMode;
        this.tracker = tracker;
        if (searchMode != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
            categoryAdapter = new SearchCategoryBinder(this, callback, activity, queryHint);
            showAllAdapter = new CategoryShowHideFooterBinder(this, this);
            exactMatchAdapter = new WineExactMatchBinder(this, activity);
            registerBinder(ItemType.CATEGORY, categoryAdapter);
            registerBinder(ItemType.SHOW_ALL_OR_HIDE, showAllAdapter);
            registerBinder(ItemType.EXACT_MATCH, exactMatchAdapter);
        }

        List<CheckoutItem> emptyList = Collections.emptyList();
        registerBinder(ItemType.BASIC, new BasicSearchAdapter(this, activity, emptyList, queryHint, openMerchants));
        registerBinder(ItemType.COLLAPSED, new CheckoutBase(this, activity, emptyList, queryHint, openMerchants));
        registerBinder(ItemType.FULL, new FullSearchAdapter(this, activity, emptyList, queryHint, openMerchants));

        loadingAdapter = new LoadingAdapter(this, activity);
        registerBinder(ItemType.LOADING, loadingAdapter);
        setItemType(itemType, false);
    }

    @Override
    public Enum getTypeForOrdinal(int ordinal) {
        // The ordinal must lie within ItemType, otherwise indexing the values array throws.
        return ItemType.values()[ordinal];
    }

    /**
     * With three category rows and filtering on, positions 0 to 2 are CATEGORY and 3 is
     * SHOW_ALL_OR_HIDE. In partial-exact mode with the footer visible, position 4 is EXACT_MATCH
     * when that binder is visible. The footer test uses getFiltering while the exact-match offset
     * uses the footer's visible flag; SearchUpdateTask sets that flag from getFiltering.
     */
    @Override
    public Enum getTypeForPosition(int position) {
        if (searchMode != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
            if (categoryAdapter != null) {
                if (position < categoryAdapter.getItemCount()) {
                    return ItemType.CATEGORY;
                }

                if (showAllAdapter != null && position == categoryAdapter.getItemCount()) {
                    if (categoryAdapter.getFiltering()) {
                        return ItemType.SHOW_ALL_OR_HIDE;
                    }
                }

                if (searchMode == SearchSuggestionMode.SEARCH_SUGGESTIONS_PARTIAL_EXACT) {
                    int exactMatchPosition = (categoryAdapter != null ? categoryAdapter.getItemCount() : 0)
                            + (showAllAdapter != null ? showAllAdapter.visible ? 1 : 0 : 0);

                    if (position == exactMatchPosition) {
                        if (exactMatchAdapter != null && exactMatchAdapter.visible) {
                            return ItemType.EXACT_MATCH;
                        }
                    }
                }
            }
        }

        // The position is used directly as an index into items, with no offset for header rows,
        // because basic mode has none.
        if (searchMode == SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
            if (ItemType.COLLAPSED.equals(currentType) && items.size() > position) {
                long wineId = items.get(position).getId();

                for (int i = 0; i < wineIndex.size(); i++) {
                    if (wineId == wineIndex.valueAt(i)) {
                        int indexToShow = wineIndex.keyAt(i);

                        if (indexToShow >= 0) {
                            return ItemType.FULL;
                        }
                        break;
                    }
                }
            }
        }

        // The loading row is only reported at the final position, and only while its flag is set.
        if (position == getItemCount() - 1 &&
                loadingAdapter.loadingFlag.get()) {
            return ItemType.LOADING;
        }
        return currentType;
    }

    /**
     * Sets the id on every result binder, including the hidden ones, so the merchant click path in
     * BasicSearchAdapter works whichever type is shown later.
     */
    public void setMerchantId(long merchantId) {
        for (BaseDataBinder adapter : binders.values()) {
            if (adapter instanceof CheckoutBase) {
                CheckoutBase resultAdapter = (CheckoutBase) adapter;
                resultAdapter.merchantId = merchantId;
            }
        }
    }

    /**
     * The category lists and query are stored even in basic mode, where categoryAdapter is null
     * and nothing else happens.
     */
    public void updateFilters(boolean keepActiveFlags, String query, List<WineType> wineTypes, List<Grape> grapes,
                 List<WineStyle> wineStyles, List<Country> countries, List<Region>
                         regions) {
        this.query = query;
        this.wineTypes = wineTypes;
        this.countries = countries;
        this.grapes = grapes;
        this.wineStyles = wineStyles;
        this.regions = regions;

        if (categoryAdapter != null) {

            // An active previous job is cancelled before the new one starts, so results computed
            // for an older query do not replace newer ones.
            if (categoryAdapter.searchJob != null) {
                final Job job = categoryAdapter.searchJob;
                if (job.isActive()) {
                    job.cancel(null);
                }
            }
            // Each call builds a fresh scope on the default dispatcher and keeps only the Job on
            // the category binder for later cancellation.
            categoryAdapter.searchJob = BuildersKt.launch(
                    CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new SetSearchListSuspend(categoryAdapter, query, wineTypes, grapes, wineStyles, countries, regions, keepActiveFlags, null)
            );
        }
    }

    /**
     * Constant order matters: getTypeForOrdinal maps ordinals back through values().
     */
    public enum ItemType {
        BASIC, COLLAPSED, FULL, LOADING, CATEGORY, SHOW_ALL_OR_HIDE, EXACT_MATCH
    }

    /**
     * Does nothing when the type is unchanged and isForce is false. The previous total count is
     * taken before switching types. Every result binder receives the current query, and every
     * binder except the target is emptied. The target then gets a fresh copy of items, so later
     * changes to items are not shown until the next call. Going from 10 rows to 6 items notifies
     * removal of 4 rows starting at 6, then a change over the remaining rows.
     */
    public void setItemType(ItemType type, boolean isForce) {
        synchronized (this) {
            if (currentType != type || isForce) {
                int diff = getItemCount();
                currentType = type;

                for (ItemType adapterType : (Set<ItemType>) (Set<?>) binders.keySet()) {
                    if (binders.get(adapterType) instanceof CheckoutBase) {
                        ((CheckoutBase) binders.get(adapterType)).query = query;

                        if (!adapterType.equals(type)) {
                            CheckoutBase sourceWineSearchAdapter = (CheckoutBase) binders.get(adapterType);
                            // Each binder is cleared under its own monitor.
                            synchronized (sourceWineSearchAdapter) {
                                sourceWineSearchAdapter.items.clear();
                            }
                        }
                    }
                }

                wineIndex.clear();
                final List<CheckoutItem> mutatedItems = new ArrayList<>(items);
                ((CheckoutBase) binderFor(type)).items = mutatedItems;

                if (diff > mutatedItems.size()) {
                    notifyItemRangeRemoved(mutatedItems.size(), diff - mutatedItems.size());
                }
                notifyItemRangeChanged(0, getItemCount());
            }
        }
    }

    /**
     * Receives category selections and the explore request. BasicSearchAdapter and
     * SearchUpdateTask both cast it to SearchAllSoltatorFragment2.
     */
    public interface SearchListener {
        void onWineTypeSelected(WineType wineType);

        void onCountrySelected(Country country);

        void onRegionSelected(Region region);

        void onGrapeSelected(Grape grape);

        void onWineStyleSelected(WineStyle wineStyle);

        void openExplore();
    }

}
