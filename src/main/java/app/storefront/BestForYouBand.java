/*
 * Shows a horizontal band of wines for one region, filtered to red or white according to the title
 * resource it was built with. load makes a blocking explore request and turns the matches into
 * vintages. It hands them to the adapter that startAdapter sets up, then reports success or error
 * through the attached callback. onCreateViewHolder prefetches prices only once that adapter
 * exists, and getBackgroundResId picks its drawable from the same title id.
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
import app.campaign2.CurrencyUtils;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.net.interceptors.SessionManager;
import app.campaign.ElbeVikBinder;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class BestForYouBand extends BaseBandBinder
{
    /**
     * Sent as the single region filter of the explore request, and copied to the adapter's
     * sourceId once results arrive.
     */
    public final long regionId;
    /**
     * Resolved once in the constructor and used as the band-type label of the show-band event;
     * getTitle resolves the string again on each call.
     */
    public String title;
    /**
     * Drives both the wine-type filter in load and the background in getBackgroundResId. Any id
     * other than the two best-for-you strings gives no type filter and no background.
     */
    public int titleResId;
    public BandSource bandType;

    public BestForYouBand(final ViewTypeIdAdapter viewTypeIdAdapter, final FragmentActivity activity, final FragmentManager fragmentManager, final long regionId, final int titleResId, final BandSource bandType) {
        super(viewTypeIdAdapter);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.regionId = regionId;
        this.bandType = bandType;
        this.title = activity.getString(titleResId);
        this.titleResId = titleResId;
    }

    @Override
    public final ElbeVikBinder.ElbeVikViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        final ElbeVikBinder.ElbeVikViewHolder onCreateViewHolder = super.onCreateViewHolder(viewGroup);
        // The prefetch runs only when load has already built the adapter; a holder created earlier
        // just gets the scroll listener.
        this.addScrollListener(onCreateViewHolder.recyclerView);
        if (this.adapter != null) {
            this.prefetchPrices(0, 3, null);
        }
        return onCreateViewHolder;
    }

    @Override
    public final void load(final ResultCallback resultCallback) throws IOException {
        this.attach(resultCallback);
        final SoltatorGoRestInterface restService = SessionManager.getInstance().getRestService();
        // Stays empty unless the title is one of the two best-for-you strings, so any other title
        // asks for all wine types.
        final ArrayList<Integer> list = new ArrayList<Integer>();
        if (this.titleResId == R.string.best_reds_for_you) {
            list.add(WineType.RED.number());
        }
        else if (this.titleResId == R.string.best_whites_for_you) {
            list.add(WineType.WHITE.number());
        }
        // execute runs the request synchronously, so load must be called off the main thread. An
        // IOException here leaves the method before notifyError and goes to the caller.
        final Response<ExploreResult> response = restService.exploreUWPP(null, list, null, null, null, null, Collections.singletonList(this.regionId), null, null, null, null, null, CurrencyUtils.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null, false, null, null, null, false, false, null).execute();
        if (response != null && response.isSuccessful()) {
            final ExploreResult exploreResult = response.body();
            // A result without a market or market currency counts as an error, just like an empty match
            // list.
            if (exploreResult != null && exploreResult.market != null && exploreResult.market.currency != null) {
                final List<MatchBackend> matches = exploreResult.matches;
                if (matches != null && !matches.isEmpty()) {
                    final ResultsParser.ExploreData buildVintageMatches = ResultsParser.buildVintageMatches(exploreResult, true);
                    // startAdapter must run first, because the following lines write to the
                    // adapter it sets up.
                    this.startAdapter(VintageImageUtils.toVintages(buildVintageMatches.vintages), this.activity, this.fragmentManager, EventTracker.EventName.MARKET_ACTION_BAND, this.bandType);
                    this.adapter.sourceId = this.regionId;
                    this.adapter.refresh();
                    this.adapter.loaded = true;
                    this.adapter.exploreData = buildVintageMatches;
                    // The event is sent after the adapter is filled, so the layout title comes
                    // from the loaded adapter.
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.MERCHANT_STOREFRONT_SHOW_BAND, "Band type", this.title, "Layout", AbstractBinder.titleFor(this.adapter));
                    this.notifySuccess();
                    return;
                }
            }
        }
        // Reached from every failed check above: a null or unsuccessful response, a missing body,
        // market or currency, or a null or empty match list.
        this.notifyError();
    }

    @Override
    public final void bindContent() {
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(this.titleResId);
    }

    @Override
    public final int getBackgroundResId() {
        if (this.titleResId == R.string.best_reds_for_you) {
            return R.drawable.red;
        }
        if (this.titleResId == R.string.best_whites_for_you) {
            return R.drawable.white;
        }
        // 0 is never a valid Android resource id, so any other title gets no background.
        return 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final ElbeVikBinder.ElbeVikViewHolder elbeVikViewHolder = (ElbeVikBinder.ElbeVikViewHolder) viewHolder;
    }
}
