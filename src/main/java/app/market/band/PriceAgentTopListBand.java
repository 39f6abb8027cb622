/*
 * Builds a featured horizontal list of vintages found by the price agent. The loader makes one
 * synchronous explore request using the user's currency and stored state and turns the result into
 * vintage matches. When more than one vintage comes back, it wraps them in a VintageListAdapter,
 * keeps it in the filter field and hands it to the callback. The remaining overrides supply the
 * title, subtitle, colour scheme and icon used by the shared MarketBandBase layout.
 */
package app.market.band;
import retrofit2.Response;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;

import app.analytics.EventTracker;
import app.campaign.ElbeVikBinder;
import app.campaign2.BandSource;
import app.campaign2.CurrencyUtils;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.callback.LoadCallback;
import app.market.bands.MarketBandBase;
import app.market.context.BandContext;
import app.net.interceptors.SessionManager;
import reviews.ReviewRepository;
import app.ui.VintageListAdapter;
public final class PriceAgentTopListBand extends MarketBandBase<VintageListAdapter>
{
    public final FragmentActivity activity;

    public PriceAgentTopListBand(BandContext bandcontext, FragmentActivity fragmentactivity)
    {
        super(bandcontext);
        activity = fragmentactivity;
    }

    @Override
    public final BandSource getBandTrackingType()
    {
        return BandSource.PRICE_AGENT_TOP_LIST;
    }

    /**
     * Blocking and synchronized. A failed request, a null body, or a result of fewer than two
     * vintages ends in onError, while an IOException from execute propagates without calling
     * either callback.
     */
    @Override
    public final synchronized void handleError(LoadCallback loadcallback)
        throws IOException
    {
        // Only the currency and the stored state come from the user. The other arguments that are
        // set are fixed values for this band, and the rest are null.
        Response response = SessionManager.getInstance().getRestService().exploreUWPP(null, null, null, null, null, null, null, null, null, null, null, null, CurrencyUtils.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, null, Boolean.TRUE, null, null, false, null, null, null, true, true, PriceAvailabilityType.vc).execute();
        if (response != null && response.isSuccessful())
        {
            ExploreResult result = (ExploreResult)response.body();
            if (result != null)
            {
                ArrayList list = VintageImageUtils.toArrayList(ResultsParser.buildVintageMatches(result, true).vintages);
                // A single vintage is not enough; at least two are needed before the band is
                // shown.
                if (list.size() > 1)
                {
                    FragmentActivity fragmentactivity = activity;
                    EventTracker.EventName eventname = EventTracker.EventName.APP_LAUNCH;
                    BandSource bandsource = BandSource.MARKET_FOUND_BY_SOLTATOR_PRICE_AGENT;
                    BandSource trackingtype = BandSource.PRICE_AGENT_TOP_LIST;
                    (filter = new VintageListAdapter(fragmentactivity, bandsource, false, trackingtype)).setItems(list);
                    VintageListAdapter adapter = filter;
                    adapter.isFeatured = true;
                    // Records the band count at load time on the adapter.
                    adapter.selectedPosition = safeGetCount();
                    filter.title = "Found by Winecellar price agent";
                    // Review data for the listed vintages is prefetched before the adapter reaches
                    // the callback.
                    ReviewRepository.prefetch(list);
                    loadcallback.onLoaded(filter);
                    return;
                }
            }
        }
        loadcallback.onError();
    }

    @Override
    public final ElbeVikBinder.ElbeVikViewHolder createViewHolder(ViewGroup viewgroup)
    {
        ElbeVikBinder.ElbeVikViewHolder holder = super.createViewHolder(viewgroup);
        // A show event with the band's current position is tracked each time a holder is created.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_SHOW_BAND, "Band type", "Found by Winecellar price agent", "Position of the band", safeGetCount());
        return holder;
    }

    @Override
    public final BubblesTextureView.Scheme getScheme()
    {
        return BubblesTextureView.Scheme.GRAPEVINE;
    }

    @Override
    public final String getTitle()
    {
        return activity.getString(R.string.found_by_soltator_price_agent);
    }

    @Override
    public final String getSubtitle()
    {
        return activity.getString(R.string.price_agent_top_list_subtitle);
    }

    @Override
    public final int getSchemeResId()
    {
        return R.drawable.ic_discount_sticker_24dp;
    }

    @Override
    public final String getBandType()
    {
        return "Found by Winecellar price agent";
    }
}
