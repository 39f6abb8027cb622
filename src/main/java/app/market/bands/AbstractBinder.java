/*
 * Base for band binders that can be shown, started, cancelled and reset, and that fill a
 * VintageListAdapter of vintages and fetch prices for the rows in view. A screen calls attach with
 * a result callback, and the subclass then reports through notifySuccess or notifyError; after
 * cancel these only log a warning, until attach or reset clears the flag. startAdapter builds the
 * adapter. addScrollListener hooks up a BinderScrollListener, which calls prefetchPrices for the
 * visible range each time scrolling stops. Cart vintages gathered by excludeCartVintages are later
 * dropped from a list by removeExcluded.
 */
package app.market.bands;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.callback.BinderLifecycle;
import app.callback.ResultCallback;
import app.campaign2.BandSource;
import androidx.collection.SparseArrayCompat;
import androidx.collection.LongSparseArray;
import app.listeners2.BandView;
import reviews.ReviewRepository;
import app.ui.VintageListAdapter;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.base.AdapterListener;
import binders.BaseDataBinder;

/**
 * Base binder for market bands. Its item view type is DEFAULT_VIEW_TYPE + 1 once started
 * and DEFAULT_VIEW_TYPE otherwise.
 */
public abstract class AbstractBinder<T extends RecyclerView.ViewHolder> extends BaseDataBinder<T> implements BinderLifecycle {

    public static final int DEFAULT_VIEW_TYPE = 0;
    public VintageListAdapter adapter;
    /**
     * Set by cancel and cleared by attach and reset. While it is true, notifySuccess and
     * notifyError only log.
     */
    public boolean canceled;
    /**
     * Callback from the last attach. notifySuccess and notifyError call it without a null check,
     * so attach must come first.
     */
    public ResultCallback listener;
    public FragmentActivity activity;
    /**
     * Toggled by onStart and onStop, and read by getItemViewType.
     */
    public boolean started;
    /** Whether the band is shown; set by the screen that adds it. A band turned off shows no row. */
    public boolean enabled = true;
    /** Set once the band has its content; reset clears it so the band loads again. */
    public boolean loaded;
    /**
     * Filled by excludeCartVintages and read by removeExcluded. Being a set, it stores a vintage
     * that is in the cart twice only once.
     */
    public HashSet<Long> excludedVintageIds = new HashSet<>();
    public FragmentManager fragmentManager;

    public final AdapterListener parent;

    public AbstractBinder(AdapterListener cont) {
		super(cont);

        parent = cont;
    }

    /**
     * A null adapter fails the instanceof test and gets "Labels". Any non-null adapter gets
     * "Perfect Bottles".
     */
    public static String titleFor(VintageListAdapter adapter) {
        if (adapter instanceof VintageListAdapter) {
            return "Perfect Bottles";
        } else  {
            return "Labels";
        }
    }

    @Override public int getItemCount() {
        // A disabled band reports no rows, whatever the base count is.
        return enabled ? super.getItemCount() : 0;
    }

    @Override public final int getItemViewType() {
        return started ? DEFAULT_VIEW_TYPE + 1 : DEFAULT_VIEW_TYPE;
    }

    /**
     * Each call adds another listener, so calling it twice on one view makes every idle scroll
     * prefetch twice.
     */
    public final void addScrollListener(RecyclerView view) {
        view.addOnScrollListener(new BinderScrollListener(this));
    }

    /**
     * Replaces any earlier adapter, so later reads of the field see this adapter and its items.
     */
    public final void startAdapter(ArrayList vintages, FragmentActivity activity, FragmentManager fragmentManager, EventTracker.EventName eventName, BandSource source) {
        adapter = new VintageListAdapter(activity, eventName, source, fragmentManager, null);
        adapter.setItems(vintages);
    }

	/**
	 * Splits the visible rows into those whose price id is known and those without one. It asks
	 * the deals service only about ids not yet in BandView.dealCache and starts a price load for
	 * the rest. Example: first 2, last 5 and a list of 4 vintages visits positions 2 and 3 only,
	 * because larger positions fail the size check. With no adapter the list is empty, so nothing
	 * is requested or loaded.
	 */
	public final void prefetchPrices(int firstVisibleItem, int lastVisibleItem, LongSparseArray<PriceAvailabilityResponse.Price> priceValues) {
		List vintages = adapter != null ? adapter.getItems() : Collections.emptyList();
		ArrayList<Vintage> pricelessVintages = new ArrayList<>(lastVisibleItem - firstVisibleItem + 1);
		SparseArrayCompat<Long> priceMap = new SparseArrayCompat<Long>(lastVisibleItem - firstVisibleItem + 1);

		for (int position = firstVisibleItem; position <= lastVisibleItem; ++position) {
			if (vintages.size() > position) {
				Vintage vintage = (Vintage) vintages.get(position);
				PriceAvailability priceAvailability = vintage.getPriceAvailability();
				// When a price map is passed, only the map is consulted. A vintage missing from
				// it, or of another type, goes to pricelessVintages even if its own stored market
				// price would match. The stored market price is read only when the map is null, as
				// it is from BinderScrollListener.
				if (priceValues != null && priceValues.containsKey(vintage.getId()) && priceValues.get(vintage.getId(), null) != null && PriceAvailabilityType.xdo == priceValues.get(vintage.getId(), null).type) {
					// Price id taken from the given price map
					priceMap.put(position, priceValues.get(vintage.getId(), null).id);
				} else if (priceValues == null && priceAvailability != null && priceAvailability.getMarketPrice() != null && PriceAvailabilityType.xdo == priceAvailability.getMarketPrice().getType()) {
					// Price id taken from the vintage's stored market price
					priceMap.put(position, priceAvailability.getMarket_price_id());
				} else {
					pricelessVintages.add(vintage);
				}
			}
		}

        // The callback keeps this adapter even if startAdapter later replaces the field.
        VintageListAdapter localAdapter = adapter;

        String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");

        // lastItems holds every position that has a price id, including cached ones, so all of
        // them are refreshed when the deals arrive. newIds holds only the ids missing from the
        // cache.
        ArrayList<Integer> lastItems = new ArrayList<>();
        ArrayList<Long> newIds = new ArrayList<>();
        for (int i = 0; i < priceMap.size(); i++) {
            lastItems.add(priceMap.keyAt(i));
            if (!BandView.dealCache.contains(priceMap.valueAt(i))) {
                newIds.add(priceMap.valueAt(i));
            }
        }

        if (!newIds.isEmpty() && localAdapter != null) {
            // A state is sent only for country "us". Every other country sends null, including an
            // unset one that falls back to the empty default.
            String state = "us".equals(country) ? CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null) : null;
            android.support.v4.media.c_2.e().getDeals(country, state, 0, newIds).enqueue(new DealsCallback(lastItems, localAdapter));
        }

        // pricesLoading is set before the load starts, and this runs even when pricelessVintages
        // is empty.
        if (adapter != null) {
            BandView bv = adapter;
            bv.pricesLoading = true;
            ReviewRepository.loadPrices(bv, pricelessVintages);
        }
    }

    /**
     * Asks the parent for the position of this binder's first row, index 0.
     */
    public final int getStartPosition() {
        return parent.positionOf(this, 0);
    }

    /**
     * Removes excluded vintages in place. The index advances only when nothing was removed,
     * because a removal shifts the next item into the same slot. Example: [A, B, C] with B
     * excluded keeps A and moves to index 1, removes B so the size drops to 2, then checks C at
     * index 1. Null or empty input, or an empty exclusion set, leaves the list as it is.
     */
    public final void removeExcluded(ArrayList vintageListApi) {
        if (vintageListApi == null || vintageListApi.isEmpty() || excludedVintageIds.isEmpty()) {
            return;
        }

        for (int idx = 0, size = vintageListApi.size(); idx < size; ) {
            if (excludedVintageIds.contains(((Vintage) vintageListApi.get(idx)).getId())) {
                vintageListApi.remove(idx);
                --size;
            } else {
                ++idx;
            }
        }
    }

    public final void notifyError() {
        if (!canceled) {
            listener.onError();
        } else {
            Log.w("m", "Can't call onError as binder has been canceled");
        }
    }

    public final void notifySuccess() {
        if (!canceled) {
            listener.onSuccess();
        } else {
            Log.w("m", "Can't call onSuccess as binder has been canceled");
        }
    }

    public final void attach(ResultCallback listener) {
        // Clearing a previous cancel lets a re-attached binder report again.
        canceled = false;
        this.listener = listener;
    }

    /**
     * Adds the cart's vintages to the excluded vintages so they won't be shown in the band.
     */
    public final void excludeCartVintages(CartBackend cart) {
        // A null cart or item list adds nothing. Ids only accumulate here; reset does not clear
        // them.
        if (cart != null && cart.items != null) {
            for (CartItemBackend cartItemApi : cart.items) {
                excludedVintageIds.add(cartItemApi.vintage.getId());
            }
        }
    }

    @Override
    public final void onStart() {
        started = true;
    }

    @Override
    public final void onStop() {
        started = false;
    }

    @Override
    public final void cancel() {
        canceled = true;
    }

    /** Makes the band fetch its content again on its next turn. */
    public void reset() {
        loaded = false;
        // Clearing canceled lets the results of the next load reach the listener; the listener and
        // the excluded ids are kept.
        canceled = false;
    }
}
