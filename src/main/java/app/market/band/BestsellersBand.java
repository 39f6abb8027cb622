/*
 * Fetches a bestseller vintage list for the user's currency and stored state through a blocking
 * REST call, wraps it in a VintageListAdapter and passes it to the load callback. handleError does
 * the network work and must run off the main thread because it calls execute(). The result is kept
 * in the inherited filter field. getTitle and the tracking methods read the same session state
 * that shapes the request.
 */
package app.market.band;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.compose.ui.platform.h2_2;
import androidx.fragment.app.FragmentActivity;

import app.analytics.EventTracker;
import app.callback.LoadCallback;
import app.campaign.ElbeVikBinder;
import app.campaign2.CountryNames;
import app.campaign2.CurrencyUtils;
import app.campaign2.ResultsParser;
import app.campaign2.BandSource;
import app.campaign2.VintageImageUtils;
import app.market.bands.MarketBandBase;
import app.net.interceptors.SessionManager;
import app.ui.VintageListAdapter;
import com.soltator.CoreApplication;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.TopListFilter;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.views.BubblesTextureView;
import app.market.context.BandContext;
import retrofit2.Response;
import reviews.ReviewRepository;

import java.io.IOException;
import java.util.ArrayList;

public final class BestsellersBand extends MarketBandBase<VintageListAdapter> {

    /**
     * Host activity, used both to build the adapter and to resolve the localized title.
     */
    public final FragmentActivity activity;

    public BestsellersBand(BandContext bandContext, FragmentActivity fragmentActivity) {
        super(bandContext);
        this.activity = fragmentActivity;
    }

    @Override
    public synchronized void handleError(LoadCallback loadCallback) throws IOException {
        // Only the currency, the stored state preference, the 0, the boolean flags and
        // TopListFilter.VC are set; every other argument is null.
        Response response = SessionManager.getInstance().getRestService().exploreUWPP(
                null, null,null,
                null, null,null,
                        null,
                        null, null,
                        null,null,null,
                        CurrencyUtils.resolveCurrency(),
                        CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null),
                        null,null,null,
                        null,null,null,
                        null,null,null,
                        null,0,null,null,
                        null,false,null,
                        null,
                        true,
                        TopListFilter.VC,
                        null,
                        null, true, true, null).execute();
        // Stays false on an unsuccessful response, a null body or an empty vintage list, so each
        // of those cases falls through to onError.
        boolean loaded = false;
        if (response.isSuccessful()) {
            ExploreResult body = (ExploreResult) response.body();
            if (body != null) {
                final ArrayList vintagesList = VintageImageUtils.toArrayList(ResultsParser.buildVintageMatches(body, true).vintages);
                if (!vintagesList.isEmpty()) {
                    loaded = true;
                    filter = new VintageListAdapter(activity,
                            BandSource.MARKET_BESTSELLERS,
                            false,
                            BandSource.BESTSELLERS);
                    filter.setItems(vintagesList);
                    filter.bandSelected = true;
                    filter.selectedPosition = safeGetCount();
                    filter.title = "Bestsellers";
                    // The vintages are cached in the review repository before the callback hands
                    // the adapter on.
                    ReviewRepository.cacheVintages(vintagesList);
                    loadCallback.onLoaded(filter);
                }
            }
        }
        if (!loaded) {
            loadCallback.onError();
        }
    }

    @Override
    public ElbeVikBinder.ElbeVikViewHolder onCreateViewHolder(ViewGroup parent) {
        ElbeVikBinder.ElbeVikViewHolder holder = super.onCreateViewHolder(parent);
        // Fires a show event every time a holder is created. The event carries the band position
        // from safeGetCount() and a fixed layout label.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_SHOW_BAND, "Band type", "Bestsellers", "Position of the band", safeGetCount(), "Layout", "Perfect Bottles");
        return holder;
    }

    @Override
    public String getBandType() {
        return "Bestsellers";
    }

    @Override
    public BandSource getBandTrackingType() {
        return BandSource.BESTSELLERS;
    }

    @Override
    public String getTitle() {
        // Uses the country name when no state code is stored; otherwise it uses the state code,
        // resolved against the activity's resources. The chosen name fills the title's
        // placeholder.
        return activity.getString(R.string.bestsellers_title, (TextUtils.isEmpty(SessionManager.getStateCode()) ? CountryNames.getName(SessionManager.getCountryCode()) : h2_2.B(activity.getResources(), SessionManager.getStateCode())));
    }

    @Override
    public BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.BARREL;
    }
}
