/*
 * Runnable that carries one of two deferred jobs, and the constructor used decides which one by
 * setting mode. Mode 0 tracks a cart-screen-show event for an UpsellingActivity and adds price
 * details when the cart has a valid priced item. Mode 1 updates a SuperCardBand's vintage list
 * after an onboarding signal, either redrawing one row or removing it. Both modes share the same
 * untyped fields, so run casts target and payload back to the types that mode's constructor
 * stored.
 */
package app.market;
import dagger.hilt.EntryPoints;

import android.content.Context;

import com.soltator.jsonModels.SignalType;
import com.soltator.elbevik.activities.UpsellingActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.analytics.EventTracker;
import app.api2.ApiEntryPoint;
import app.campaign2.CartRepository;
import app.events.OnboardingEvent;
import app.market2.ExploreResultsAdapter;
import app.storefront.SuperCardBand;

/**
 * Deferred task that either reports the cart screen event or updates the vintage list after a signal.
 */
public final class DeferredAction implements Runnable {
    /**
     * 0 means the cart event job and 1 the vintage list job; run treats any value other than 0 as
     * the vintage job.
     */
    public final int mode;
    public final long id;
    public final Object target;
    public final Object payload;

    public DeferredAction(UpsellingActivity host, long cartId, CartBackend cartBackend) {
        this.mode = 0;
        this.target = host;
        this.id = cartId;
        this.payload = cartBackend;
    }

    public DeferredAction(OnboardingEvent eventData, SuperCardBand cardBand, long vintageId) {
        this.mode = 1;
        this.target = eventData;
        this.payload = cardBand;
        this.id = vintageId;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                final UpsellingActivity host = (UpsellingActivity) this.target;
                final long cartId = this.id;
                CartBackend cartBackend = (CartBackend) this.payload;
                final boolean show = !host.isFinishing();
                host.getClass();

                // Arguments alternate name and value; for cart 42 the list starts Source, Add to
                // cart, Cart ID, 42, Merchant id, then the cart's merchant id.
                final List<Object> args = new ArrayList<Object>();
                args.add("Source");
                args.add("Add to cart");
                args.add("Cart ID");
                args.add(cartId);
                args.add("Merchant id");
                args.add(cartBackend.merchant_id);

                // Price arguments are appended only when a first valid item has a price id;
                // otherwise the event carries just the three pairs above.
                Long priceId = cartBackend.getPriceIdForFirstValidItem();
                if (priceId != null) {
                    final Context appContext = host.getApplicationContext();
                    // The price DAO is reached through the Hilt entry point on the application
                    // context rather than through fields of this runnable.
                    final ApiEntryPoint apiEntryPoint = EntryPoints.get(appContext, ApiEntryPoint.class);
                    args.addAll(CartRepository.toArgs(apiEntryPoint.component().getExplorePriceDao().load(priceId)));
                }

                final EventTracker eventTracker = host.eventTracker;
                final EventTracker.EventName cartScreenShow = EventTracker.EventName.CART_SCREEN_SHOW;
                // toArray with a Serializable array throws ArrayStoreException if any added value
                // is not Serializable.
                final Serializable[] eventArgs = args.toArray(new Serializable[0]);
                eventTracker.trackEvent(cartScreenShow, eventArgs);
                return;
            }
            default: {
                final OnboardingEvent eventData = (OnboardingEvent) this.target;
                final SuperCardBand host = (SuperCardBand) this.payload;
                final long id = this.id;
                // A UWP_WINE_POS signal only redraws the vintage's row and leaves the list
                // contents unchanged.
                if (SignalType.Name.UWP_WINE_POS.equals(eventData.signalName)) {
                    host.vintageAdapter.notifyItemChanged(host.findVintagePosition(id));
                    return;
                }
                // With two or more vintages the matching one is removed; with one or none the band
                // collapses and selects position 0 instead of emptying its list.
                if (host.vintageAdapter.getItemCount() > 1) {
                    ExploreResultsAdapter vintageAdapter = host.vintageAdapter;
                    int position = host.findVintagePosition(id);
                    // The backing list must shrink before notifyItemRemoved, so the adapter's
                    // count agrees with what RecyclerView expects after the removal.
                    vintageAdapter.vintages.remove(position);
                    vintageAdapter.notifyItemRemoved(position);
                } else {
                    host.expanded = false;
                    host.selectPosition(0);
                }
                return;
            }
        }
    }
}
