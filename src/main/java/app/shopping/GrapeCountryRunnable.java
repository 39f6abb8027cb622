/*
 * Runnable that fills the exact-match band binder of the search results adapter. It uses the
 * fragment's current query and merchant, plus the grape, country, wine style, deep-dive data and
 * wine list captured at construction. It marks the band visible, logs a band-shown event, empties
 * the adapter's item list and re-applies its current item type. It then sends the binder an
 * insert, remove or change notification, depending on how visibility moved. Nothing happens when
 * the adapter has no exact-match binder.
 */
package app.shopping;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;

import app.search.ui.SearchResultsAdapter;
import app.search.ui.WineExactMatchBinder;
import app.analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

public final class GrapeCountryRunnable
implements Runnable {
    public final SearchAllSoltatorFragment2 host;
    public final Country country;
    public final Grape grape;
    public final GrapeDeepdive grapeDeepdive;
    public final WineStyle wineStyle;
    /**
     * Wines shown in the band, handed to the binder as given.
     */
    public final List items;

    public
    GrapeCountryRunnable(Country country, Grape grape, WineStyle wineStyle, SearchAllSoltatorFragment2 searchAllSoltatorFragment2, GrapeDeepdive grapeDeepdive, List list) {
        this.host = searchAllSoltatorFragment2;
        this.country = country;
        this.grape = grape;
        this.grapeDeepdive = grapeDeepdive;
        this.wineStyle = wineStyle;
        this.items = list;
    }

    @Override
    public final void run() {
        SearchAllSoltatorFragment2 searchAllSoltatorFragment2 = this.host;
        Country country = this.country;
        Grape grape = this.grape;
        GrapeDeepdive grapeDeepdive = this.grapeDeepdive;
        WineStyle wineStyle = this.wineStyle;
        List items = this.items;
        SearchResultsAdapter searchResultsAdapter = searchAllSoltatorFragment2.resultsAdapter;
        Merchant merchant = searchAllSoltatorFragment2.merchant;
        String string2 = searchAllSoltatorFragment2.lastQuery;
        WineExactMatchBinder exactMatchAdapter = searchResultsAdapter.exactMatchAdapter;
        if (exactMatchAdapter != null) {
            // Visibility before the update, stored as 0 or 1 so it can be compared with the state
            // afterwards.
            int wasVisible = exactMatchAdapter.visible ? 1 : 0;
            exactMatchAdapter.filterQuery = string2;
            exactMatchAdapter.country = country;
            exactMatchAdapter.grape = grape;
            exactMatchAdapter.merchant = merchant;
            exactMatchAdapter.deepdive = grapeDeepdive;
            exactMatchAdapter.wineStyle = wineStyle;
            exactMatchAdapter.wines = items;
            if (exactMatchAdapter != null) {
                exactMatchAdapter.visible = true;
                searchResultsAdapter.tracker.trackEvent(EventTracker.EventName.SEARCH_WINE_BAND_SHOW);
                // This list is empty, so after the clear and addAll below the adapter holds no
                // items.
                ArrayList list = new ArrayList<>();
                // The inner synchronized block locks the same adapter again; Java monitors are
                // reentrant, so it does not block.
                synchronized (searchResultsAdapter) {
                    searchResultsAdapter.items.clear();
                    synchronized (searchResultsAdapter) {
                        searchResultsAdapter.loadingAdapter.setLoading(false);
                        searchResultsAdapter.items.addAll(list);
                        searchResultsAdapter.setItemType(searchResultsAdapter.currentType, true);
                    }
                }
            }
            // Notify the band row when its visibility changed
            WineExactMatchBinder wineExactMatchBinder = searchResultsAdapter.exactMatchAdapter;
            int isVisible = wineExactMatchBinder.visible ? 1 : 0;
            // If wasVisible is 0 and isVisible is 1, one row is inserted at position 0. If it went
            // from 1 to 0, row 0 is removed. If nothing changed, neither notification is sent.
            if (wasVisible != isVisible) {
                if (isVisible != 0) {
                    wineExactMatchBinder.notifyBinderItemRangeInserted(0, isVisible);
                } else {
                    wineExactMatchBinder.notifyBinderItemRangeRemoved(0, 1);
                }
            }
            WineExactMatchBinder currentBinder = searchResultsAdapter.exactMatchAdapter;
            int visibleCount = currentBinder.visible ? 1 : 0;
            if (visibleCount != 0) {
                // A visible band's row 0 is rebound so the new query, filters and wines show even
                // when visibility did not change.
                currentBinder.notifyBinderItemChanged(0);
            }
        }
    }
}
