/*
 * Builds a store's "on sale right now" band. load runs an ExploreVintagesJob synchronously for the
 * store id and removes excluded vintages. When more than one vintage remains, it starts the band
 * adapter, marks it on sale and enabled, attaches the source id and search data, and tracks a show
 * event. An IOException or too short a list reports an error instead. createViewHolder reuses the
 * base holder, adds the scroll listener and, once an adapter exists, prefetches the first prices.
 */
package app.storefront;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.market.bands.AbstractBinder;
import app.market.bands.BaseBandBinder;
import app.callback.ResultCallback;
import app.campaign.ElbeVikBinder;
import app.campaign2.BandSource;
import app.jobs.ExploreVintagesJob;
import app.listeners2.BandView;
import app.market2.ViewTypeIdAdapter;

import com.soltator.elbevik.R;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;

public final class OnSaleBand extends BaseBandBinder {
    /**
     * Passed to startAdapter; the constructor fixes it to the cart-upsell band event.
     */
    public EventTracker.EventName bandType;
    public BandSource layoutType;
    public final long storeId;

    public OnSaleBand(ViewTypeIdAdapter viewTypeIdAdapter, FragmentActivity fragmentActivity, FragmentManager fragmentManager, long storeId, BandSource bandSource) {
        super(viewTypeIdAdapter);
        this.activity = fragmentActivity;
        this.fragmentManager = fragmentManager;
        this.storeId = storeId;
        this.bandType = EventTracker.EventName.CART_UPSELL_BAND;
        this.layoutType = bandSource;
    }

    @Override
    public final ElbeVikBinder.ElbeVikViewHolder createViewHolder(ViewGroup viewGroup) {
        ElbeVikBinder.ElbeVikViewHolder elbeVikViewHolder = (ElbeVikBinder.ElbeVikViewHolder) super.createViewHolder(viewGroup);
        addScrollListener(elbeVikViewHolder.recyclerView);
        // adapter stays null until a load succeeds, so a holder created earlier skips the
        // prefetch.
        if (this.adapter != null) {
            prefetchPrices(0, 3, null);
        }
        return elbeVikViewHolder;
    }

    @Override
    public final void load(ResultCallback resultCallback) {
        attach(resultCallback);
        // onRun executes on the calling thread, so load blocks until the job finishes.
        ExploreVintagesJob exploreVintagesJob = new ExploreVintagesJob(this.storeId, Boolean.TRUE, false);
        try {
            exploreVintagesJob.onRun();
            ArrayList arrayList = exploreVintagesJob.matchedVintages;
            // removeExcluded runs before the size check, so the count is taken on the list it
            // leaves behind.
            removeExcluded(arrayList);
            // At least two vintages are needed; for example, a single remaining vintage gives an
            // error.
            if (arrayList != null && arrayList.size() > 1) {
                startAdapter(arrayList, this.activity, this.fragmentManager, this.bandType, this.layoutType);
                BandView bandView = this.adapter;
                bandView.title = "On sale right now";
                bandView.onSale = true;
                bandView.enabled = true;
                // Runs after the title and flags are set, so the refresh sees them.
                bandView.refresh();
                this.adapter.sourceId = this.storeId;
                this.adapter.exploreData = exploreVintagesJob.searchResult;
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MERCHANT_STOREFRONT_SHOW_BAND, "Band type", "On sale right now", "Layout", AbstractBinder.titleFor(this.adapter));
                notifySuccess();
                return;
            }
        } catch (IOException unused) {
        }
        notifyError();
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.GRAPEVINE;
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(R.string.on_sale_right_now);
    }

    @Override
    public final int getSchemeResId() {
        return R.drawable.ic_discount_sticker_24dp;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ElbeVikBinder.ElbeVikViewHolder elbeVikViewHolder = (ElbeVikBinder.ElbeVikViewHolder) viewHolder;
    }

    @Override
    public final void bindContent() {
    }
}
