/*
 * Shows a band of top-pick vintages for one source id. load runs ExploreVintagesJob on the calling
 * thread, drops excluded vintages, and fills the adapter that startAdapter sets up. It reports
 * success or error through the attached callback, and an IOException from the job becomes
 * notifyError. A subtitle appears only when a subtitle argument was given.
 */
package app.storefront;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.market2.ViewTypeIdAdapter;
import app.analytics.EventTracker;
import app.market.bands.AbstractBinder;
import app.market.bands.BaseBandBinder;
import app.callback.ResultCallback;
import app.campaign2.BandSource;
import app.jobs.ExploreVintagesJob;
import app.campaign.ElbeVikBinder;

import com.soltator.elbevik.R;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;

public final class TopPicksBand extends BaseBandBinder {
    public final long sourceId;
    public final String subtitleArg;
    /**
     * Set to CART_UPSELL_BAND by the constructor and passed to startAdapter as the event name.
     */
    public EventTracker.EventName bandType;
    public BandSource upsellType;

    public TopPicksBand(final ViewTypeIdAdapter viewTypeIdAdapter, final FragmentActivity activity, final FragmentManager fragmentManager, final long sourceId, final String subtitleArg, final BandSource upsellType) {
        super(viewTypeIdAdapter);
        this.bandType = EventTracker.EventName.CART_UPSELL_BAND;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.sourceId = sourceId;
        this.subtitleArg = subtitleArg;
        this.upsellType = upsellType;
    }

    @Override
    public final ElbeVikBinder.ElbeVikViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        final ElbeVikBinder.ElbeVikViewHolder onCreateViewHolder = super.onCreateViewHolder(viewGroup);
        // Prices are prefetched only when load has already built the adapter.
        this.addScrollListener(onCreateViewHolder.recyclerView);
        if (this.adapter != null) {
            this.prefetchPrices(0, 3, null);
        }
        return onCreateViewHolder;
    }

    @Override
    public final void load(final ResultCallback resultCallback) {
        this.attach(resultCallback);
        final ExploreVintagesJob exploreVintagesJob = new ExploreVintagesJob(this.sourceId, null, true);
        try {
            // onRun runs inline on this thread instead of being scheduled, and its results are
            // read from the job's fields afterwards.
            exploreVintagesJob.onRun();
            final ArrayList vintages = exploreVintagesJob.matchedVintages;
            // Exclusions run before the emptiness check, so that check sees the list as
            // removeExcluded left it.
            this.removeExcluded(vintages);
            if (vintages == null || vintages.isEmpty()) {
                this.notifyError();
                return;
            }
            this.startAdapter(vintages, this.activity, this.fragmentManager, this.bandType, this.upsellType);
            // A fixed English title is stored on the adapter and sent with the show-band event,
            // while getTitle returns the localized resource.
            this.adapter.title = "Top picks for you";
            this.adapter.sourceId = this.sourceId;
            this.adapter.loaded = true;
            this.adapter.refresh();
            // The job's search result is kept on the adapter alongside the vintages.
            this.adapter.exploreData = exploreVintagesJob.searchResult;
            EventTracker.getInstance().trackEvent(EventTracker.EventName.MERCHANT_STOREFRONT_SHOW_BAND, "Band type", "Top picks for you", "Layout", AbstractBinder.titleFor(this.adapter));
            this.notifySuccess();
        }
        catch (IOException ex) {
            this.notifyError();
        }
    }

    @Override
    public final void bindContent() {
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.BARREL;
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(R.string.top_picks_for_you);
    }

    @Override
    public final String getSubtitle() {
        // Null means no subtitle; otherwise the argument fills the top_picks_for_you_subtitle
        // format.
        if (this.subtitleArg != null) {
            return this.activity.getString(R.string.top_picks_for_you_subtitle, new Object[]{this.subtitleArg});
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final ElbeVikBinder.ElbeVikViewHolder elbeVikViewHolder = (ElbeVikBinder.ElbeVikViewHolder) viewHolder;
    }
}
