/*
 * Shared base for market band adapters. It holds the band's row items and its BandContext, and at
 * construction it pulls a PrefsHelper and SharedPreferences from Hilt entry points on
 * CoreApplication.instance. applyPriceFilter splits a visible range of vintages into deal lookups
 * and review updates. inflateBandView records a card-display interaction before inflating a row.
 * trackBandShown sends a show-band event once per band source and position. Item access and count
 * are synchronized on the adapter, so both read the same items list under one lock.
 */
package app.market.bands;
import dagger.hilt.EntryPoints;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.analytics.EventTracker;
import api.ApiComponent;
import app.market.context.BandContext;
import binders.BaseDataBinder;
import app.callback.LoadCallback;
import app.campaign.DealsLoader;
import androidx.collection.SparseArrayCompat;
import androidx.collection.LongSparseArray;
import di.AppComponent;
import app.campaign2.PrefsHelper;
import app.campaign2.SmartOrderManager;
import reviews.ReviewRepository;
import app.campaign2.BandSource;

public abstract class BaseBandAdapter<T, K extends RecyclerView.ViewHolder> extends BaseDataBinder<K>
{
    /**
     * Raw list with an initial capacity of 50. getItemAt and getItemCount read it while holding
     * the adapter's lock.
     */
    public final ArrayList items = new ArrayList(50);

    public BandContext delegate;

    /**
     * Keys built by trackBandShown. The set only grows here, so a key that has been reported stays
     * reported for the adapter's lifetime.
     */
    public final HashSet shownBands = new HashSet();

    public PrefsHelper prefsHelper;

    public SharedPreferences preferences;

    public BaseBandAdapter(BandContext bandDelegate)
    {
        super(bandDelegate);
        // Both lookups need CoreApplication.instance to be set before any band adapter is built.
        prefsHelper = EntryPoints.get(CoreApplication.instance, AppComponent.class).getPrefsHelper();
        preferences = EntryPoints.get(CoreApplication.instance, ApiComponent.class).getSharedPreferences();
        this.delegate = bandDelegate;
    }

    /**
     * Walks every index from minIndex to maxIndex inclusive and skips indexes past the end of
     * vintages. For example, min 2 and max 5 over 4 vintages handles only indexes 2 and 3. Deal
     * ids go to DealsLoader keyed by list index, and the remaining vintages go to
     * ReviewRepository.
     */
    public static void applyPriceFilter(int minIndex, int maxIndex, RecyclerView.Adapter baseAdapter, List vintages, LongSparseArray priceCache)
    {
        int indexRange = maxIndex - minIndex + 1;
        ArrayList<Vintage> vintagesList = new ArrayList<>(indexRange);
        SparseArrayCompat idsMap = new SparseArrayCompat<>(indexRange);

        for (int index = minIndex; index <= maxIndex; index++) {
            if (vintages.size() <= index) {
                continue;
            }
            Vintage vintage = (Vintage) vintages.get(index);
            PriceAvailability priceAvailability = vintage.getPriceAvailability();

            // With a cache, a cached price of type xdo routes the vintage to deals by the cached
            // price id. Other cached types fall through, and the check below never runs because it
            // requires a null cache.
            if (priceCache != null && priceCache.containsKey(vintage.getId()) && priceCache.get(vintage.getId(), null) != null) {
                PriceAvailabilityType type = ((PriceAvailabilityResponse.Price) priceCache.get(vintage.getId(), null)).type;
                if (PriceAvailabilityType.xdo == type) {
                    idsMap.put(index, ((PriceAvailabilityResponse.Price) priceCache.get(vintage.getId(), null)).id);
                    continue;
                }
            }

            // Without a cache, the vintage's own market price decides, and its market price id is
            // used as the deal id.
            if (priceCache == null && priceAvailability != null && priceAvailability.getMarketPrice() != null &&
                    PriceAvailabilityType.xdo == priceAvailability.getMarketPrice().getType()) {
                idsMap.put(index, priceAvailability.getMarket_price_id());
                continue;
            }

            // Every vintage not routed to deals is collected for the review update.
            vintagesList.add(vintage);
        }

        // Both calls run even when the range produced nothing, in which case they receive an empty
        // map or list.
        DealsLoader.loadDeals(idsMap, baseAdapter);
        ReviewRepository.updateAdapter(baseAdapter, vintagesList);
    }

    /**
     * Any exception thrown by delegate.getCount is swallowed and counted as 0 items.
     */
    public final int safeGetCount()
    {
        int result;
        try
        {
            result = delegate.getCount(this, 0);
        }
        catch (Exception exception)
        {
            result = 0;
        }
        return result;
    }

    public final synchronized T getItemAt(int i)
    {
        return (T) items.get(i);
    }

    public final View inflateBandView(ViewGroup viewGroup, int layout)
    {
        BandSource source = getBandTrackingType();
        // Runs on every inflation, so each created holder counts as one display of this band's
        // source.
        SmartOrderManager.recordInteraction(SmartOrderManager.InteractionType.CARD_DISPLAYED, source, prefsHelper);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        CoreApplication application = CoreApplication.instance;
        return view;
    }

    public abstract String getBandType();

    /** The adapter position of the band's first row, as the band events report it. */
    public final int getBandPosition()
    {
        return getPosition(0);
    }

    public void handleError(LoadCallback loadCallback) throws IOException
    {
        loadCallback.onError();
    }

    @Override
    public final synchronized int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(K viewHolder, int i)
    {
    }

    public final synchronized void trackBandShown(int position, Serializable... values)
    {
        BandSource bt = getBandTrackingType();
        // Report each band type and position only once
        int index = position + 100 * bt.ordinal();
        // The key is position + 100 * source ordinal; for example, ordinal 2 at position 5 gives
        // 205. Keys stay distinct across sources only for positions 0 to 99.
        if (!shownBands.contains(index))
        {
            shownBands.add(index);
            // The caller's extra values come first, followed by the band type and position pairs.
            EventTracker.getInstance().trackEventWithArgs(EventTracker.EventName.MARKET_SHOW_BAND, values, "Band type", getBandType(), "Position of the band", position);
        }
    }

    public abstract BandSource getBandTrackingType();
}
