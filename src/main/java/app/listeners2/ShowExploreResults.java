package app.listeners2;

import androidx.collection.LongSparseArray;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.HashMap;
import java.util.List;

import app.market2.ExploreResultsAdapter;

/**
 * Shows a loaded page of explore results on the UI thread: the market's currency, the page's
 * prices and flavor notes, the facets, the vintages appended after those already listed, and the
 * result count in the subtitle.
 */
public final class ShowExploreResults implements Runnable {
    public final ExploreResultsActivity activity;
    public final MarketBackend market;
    public final HashMap flavorsByVintageId;
    public final List<Vintage> vintages;
    public final LongSparseArray<PriceAvailabilityResponse.Price> prices;
    public final long page;

    public ShowExploreResults(ExploreResultsActivity activity, MarketBackend market, HashMap flavorsByVintageId, List<Vintage> vintages, LongSparseArray<PriceAvailabilityResponse.Price> prices, long page) {
        this.activity = activity;
        this.market = market;
        this.flavorsByVintageId = flavorsByVintageId;
        this.vintages = vintages;
        this.prices = prices;
        this.page = page;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ExploreResultsAdapter adapter = activity.adapter;
        if (market != null && market.currency != null) {
            adapter.currency = market.currency;
        }
        if (flavorsByVintageId != null) {
            if (adapter.flavorNotesByVintage == null) {
                adapter.flavorNotesByVintage = new HashMap<>();
            }
            adapter.flavorNotesByVintage.putAll(flavorsByVintageId);
        }
        adapter.addPriceAvailabilities(prices);
        adapter.facets = activity.facets;
        adapter.appendVintages(vintages);
        activity.updateTitleSubtitle();
        if (vintages.isEmpty() && adapter.loadingFooter) {
            // A page without vintages ends the list: the loading row goes, the list shows as is.
            adapter.loadingFooter = false;
            adapter.notifyDataSetChanged();
        }
    }
}
