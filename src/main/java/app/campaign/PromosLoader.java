/*
 * Loads up to ten promo vintages and binds the promo header. loadCountry reads the stored country
 * and state, and checks the country manager endpoint. On success it calls loadPromos, which runs
 * an explore query, keeps the prices of the returned vintages, and gives a configured
 * ExploreResultsAdapter to the listener. Any other outcome calls onError. Both calls use
 * execute(), so they block the calling thread, and activity, listPosition and tracker are read
 * when the adapter is built.
 */
package app.campaign;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.CountryManager;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.campaign2.BandSource;
import app.campaign2.CurrencyUtils;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;

import androidx.collection.LongSparseArray;

import app.decoration.CardItemDecoration;

import retrofit2.Response;

import app.market.band.HandpickedOffersCallback;

import app.market2.ExploreResultsAdapter;


import click.dispatch.DispatchingClickListener;

public final class PromosLoader {
    /**
     * Overwritten from preferences on each loadCountry call.
     */
    public String countryCode;
    /**
     * When set, this id is sent to the explore query as a one-element list; null sends no list.
     */
    public Long wineId;
    public FragmentActivity activity;
    /**
     * Copied into the adapter's sourcePosition.
     */
    public int listPosition;
    public String cachedString;
    /**
     * Copied into the adapter's tracking field.
     */
    public BandSource tracker;

    /**
     * The listener is passed on to loadPromos, so it also serves as a PromosListener.
     */
    public final void loadCountry(HandpickedOffersCallback listener) throws IOException {
        countryCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        String state = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
        // With the "" default, a missing key still passes this check.
        if (countryCode != null) {
            SoltatorGoRestInterface restInterface = android.support.v4.media.c_2.e();
            String country = countryCode;
            // The country code is sent as both of the first two arguments.
            Response response = restInterface.getCountryManager(country, country, state).execute();
            // The country manager body is only checked for presence; its content is not used.
            if (response.isSuccessful() && (CountryManager) response.body() != null) {
                loadPromos(listener);
                return;
            }
        }
        // Reached when the check fails. Network errors from execute are thrown as IOException
        // instead.
        listener.onError();
    }

    public final void loadPromos(PromosListener listener) throws IOException {
        SoltatorGoRestInterface restInterface = android.support.v4.media.c_2.e();
        Response<ExploreResult> response = restInterface.exploreUWPP(null, null, null, null, null, null,
                wineId != null ? Collections.singletonList(wineId) : null, null, null, null, null, null,
                CurrencyUtils.resolveCurrency(),
                CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null,
                null, null, null, null, null, null, null, 0, null, null, null, null, null, null, false, null, null, null,
                true, true, PriceAvailabilityType.xdo).execute();
        // A failed response, a null body or an empty vintage list all end in onError.
        if (response.isSuccessful()) {
            ExploreResult exploreResult = response.body();
            if (exploreResult != null) {
                ResultsParser.ExploreData exploreData = ResultsParser.buildVintageMatches(exploreResult, true);
                ArrayList<Vintage> vintages = VintageImageUtils.toVintages(exploreData.vintages);
                // Only prices that belong to a returned vintage are kept, keyed by vintage id.
                LongSparseArray<PriceAvailabilityResponse.Price> prices = new LongSparseArray<>();
                if (!vintages.isEmpty()) {
                    for (Vintage vintage : vintages) {
                        PriceAvailabilityResponse.Price price = exploreData.prices.get(vintage.getId(), null);
                        if (price != null) {
                            prices.put(vintage.getId(), price);
                        }
                    }
                    // Caps the band at ten: 14 vintages give subList(0, 10), and 6 vintages give
                    // all 6.
                    List<Vintage> subList = vintages.subList(0, Math.min(10, vintages.size()));
                    ExploreResultsAdapter adapter = new ExploreResultsAdapter(activity, BandSource.MARKET_DEALS);
                    adapter.listenerAttached = true;
                    int size = subList.size();
                    adapter.priceAvailabilities = prices;
                    // preloadCount equals the number of vintages shown.
                    adapter.preloadCount = size;
                    adapter.bandType = "Promo offers";
                    adapter.appendVintages(subList);
                    adapter.highlightMode = true;
                    adapter.showOnlinePrice = true;
                    adapter.addPriceAvailabilities(prices);
                    adapter.sourcePosition = listPosition;
                    adapter.tracking = tracker;
                    MarketBackend marketBackend = exploreResult.market;
                    // Without a market in the result, the adapter keeps its default currency.
                    if (marketBackend != null) {
                        adapter.currency = marketBackend.currency;
                    }
                    listener.onPromosLoaded(adapter);
                    return;
                }
            }
        }
        listener.onError();
    }

    /**
     * Run this once per holder. Each call adds another decoration, and a second PagerSnapHelper
     * throws because the list already has a fling listener.
     */
    public final void bindHeader(PromosViewHolder promosViewHolder) {
        promosViewHolder.recyclerView.setNestedScrollingEnabled(false);
        // Fixed size means item changes do not resize the list itself.
        promosViewHolder.recyclerView.setHasFixedSize(true);
        promosViewHolder.recyclerView.addItemDecoration(new CardItemDecoration(activity, 12));
        // Each scroll or fling settles with one card snapped into place.
        new PagerSnapHelper().attachToRecyclerView(promosViewHolder.recyclerView);
        // The show-all click goes through DispatchingClickListener, which receives this loader and
        // the holder.
        promosViewHolder.showAllView.setOnClickListener(new DispatchingClickListener(28, this, promosViewHolder));
    }

    /**
     * Looks up the promo header views once, when the holder is created.
     */
    public static final class PromosViewHolder extends RecyclerView.ViewHolder {
        public TextView showAllView;
        public RecyclerView recyclerView;
        public TextView subtitleView;
        public TextView titleView;

        public PromosViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.wines);
            titleView = view.findViewById(R.id.promos_title);
            subtitleView = view.findViewById(R.id.promos_subtitle);
            showAllView = view.findViewById(R.id.show_all);
        }
    }

    /**
     * Receives the adapter with the loaded promos, or an error.
     */
    public interface PromosListener {
        void onPromosLoaded(ExploreResultsAdapter exploreResultsAdapter);

        void onError();
    }
}
