/*
 * Loads one merchant's vintages synchronously, drops excluded ones and hands the rest to the band
 * adapter under a title the subclass supplies. load attaches the callback, runs the explore job
 * and calls startAdapter. It then sets the adapter's title, source id and explore data before
 * refreshing, and reports success or error. onCreateViewHolder prefetches prices only once an
 * adapter exists, so a holder created before a successful load skips the prefetch.
 */
package app.storefront;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.EventTracker;
import app.market.bands.AbstractBinder;
import app.market.bands.BaseBandBinder;
import app.callback.ResultCallback;
import app.campaign.ElbeVikBinder;
import app.campaign2.BandSource;
import app.jobs.ExploreVintagesJob;
import app.market2.ViewTypeIdAdapter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Band of the merchant's vintages in a cart's list (cart and upselling screens), under the title
 * the subclass names. Vintages already in the cart are left out (excludeCartVintages); an empty
 * band reports an error and is not shown.
 */
public abstract class MerchantVintagesBand extends BaseBandBinder {
    public final long merchantId;
    public final BandSource source;
    /**
     * This is the event name passed to startAdapter. It is set to CART_UPSELL_BAND by the
     * constructor and is not final, so it can be changed before load runs.
     */
    public EventTracker.EventName bandType;

    public MerchantVintagesBand(ViewTypeIdAdapter viewTypeIdAdapter, FragmentActivity activity, FragmentManager fragmentManager, long merchantId, BandSource source) {
        super(viewTypeIdAdapter);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.merchantId = merchantId;
        this.source = source;
        this.bandType = EventTracker.EventName.CART_UPSELL_BAND;
    }

    /** The band's title. */
    public abstract int getTitleResId();

    @Override
    public final ElbeVikBinder.ElbeVikViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        ElbeVikBinder.ElbeVikViewHolder holder = super.onCreateViewHolder(viewGroup);
        addScrollListener(holder.recyclerView);
        // The adapter stays null until load has called startAdapter, so only holders created after
        // a successful load trigger this prefetch.
        if (this.adapter != null) {
            prefetchPrices(0, 3, null);
        }
        return holder;
    }

    @Override
    public final void load(ResultCallback resultCallback) {
        // The callback is attached before any work, ahead of the notifyError and notifySuccess
        // calls below.
        attach(resultCallback);
        ExploreVintagesJob job = new ExploreVintagesJob(this.merchantId, null, false);
        try {
            // onRun runs the job on the calling thread, so load blocks until the search returns.
            // An IOException from it ends in notifyError.
            job.onRun();
            ArrayList vintages = job.matchedVintages;
            // Exclusion runs before the emptiness check, so a merchant whose only vintages are
            // excluded yields an error rather than an empty band.
            removeExcluded(vintages);
            if (vintages == null || vintages.isEmpty()) {
                notifyError();
                return;
            }
            startAdapter(vintages, this.activity, this.fragmentManager, this.bandType, this.source);
            // These fields are set after startAdapter has created the adapter and before refresh,
            // so the refresh shows them.
            this.adapter.title = getTitle();
            this.adapter.sourceId = this.merchantId;
            this.adapter.exploreData = job.searchResult;
            this.adapter.refresh();
            // Tracked only after the adapter is filled, because the layout label is read from it.
            // Arguments alternate label and value.
            EventTracker.getInstance().trackEvent(EventTracker.EventName.MERCHANT_STOREFRONT_SHOW_BAND, "Band type", getTitle(), "Layout", AbstractBinder.titleFor(this.adapter));
            notifySuccess();
        } catch (IOException e) {
            notifyError();
        }
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(getTitleResId());
    }
}
