/*
 * Base for cards that feature one recommended wine from a merchant. load runs the subclass's
 * blocking explore request and keeps the first match whose wine id is not in the Callback's list,
 * reporting that id back through removeWine. It then builds a fresh ExploreResultsAdapter with
 * prices, a title and a badge for each vintage. After notifying success it queues one review
 * request per vintage, and ReviewsCallback feeds the answers into the adapter from that same load.
 * Subclasses differ only in the request and in the resources and label they return.
 */
package app.storefront;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.market2.ExploreResultsAdapter;
import app.market2.ViewTypeIdAdapter;
import app.market.bands.AbstractBinder;
import app.callback.ResultCallback;
import androidx.collection.LongSparseArray;
import app.campaign2.BandSource;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.net.interceptors.SessionManager;
import androidx.core.util.Pair;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public abstract class SuperCardBand extends AbstractBinder {
    /**
     * Shared with the host: it supplies the wine ids to skip and is told which wine this card
     * took.
     */
    public final Callback callback;
    /**
     * Null until load succeeds. Each load replaces it with a new adapter, and onCreateViewHolder
     * attaches whatever it holds at that moment.
     */
    public ExploreResultsAdapter vintageAdapter;
    /**
     * Fixed to CART_UPSELLING by the constructor and passed to every adapter this band creates.
     */
    public final BandSource upsellType;
    /**
     * Passed as the one-element id list in the subclass requests and stored as the adapter's
     * merchantId.
     */
    public final long sourceId;
    /** Whether the card shows all its vintages or only the selected one. */
    public boolean expanded;
    public int selectedPosition;

    public SuperCardBand(final Callback callback, final ViewTypeIdAdapter viewTypeIdAdapter, final FragmentActivity activity, final FragmentManager fragmentManager, final long sourceId) {
        super(viewTypeIdAdapter);
        this.upsellType = BandSource.CART_UPSELLING;
        this.callback = callback;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.sourceId = sourceId;
    }

    /**
     * Called from load on the loading thread. It may block, and any IOException it throws passes
     * on through load.
     */
    public abstract Response<ExploreResult> fetchExplore() throws IOException;

    public abstract int getIconRes();

    public abstract String getTrackingLabel();

    public abstract int getSubtitleRes();

    public abstract int getTitleRes();

    /** Shows the vintage at the given position of the card's list and redraws the card. */
    public final void selectPosition(final int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first vintage with the given id, or -1 when none matches. It needs
     * a successful load first, because it reads vintageAdapter.
     */
    public final int findVintagePosition(final long n) {
        for (final Vintage vintage : (ArrayList<Vintage>) this.vintageAdapter.vintages) {
            if (vintage.getId() == n) {
                return this.vintageAdapter.vintages.indexOf(vintage);
            }
        }
        return -1;
    }

    @Override
    public final void load(final ResultCallback callback) throws IOException {
        this.attach(callback);
        final Response<ExploreResult> fetchExplore = this.fetchExplore();
        if (fetchExplore == null || !fetchExplore.isSuccessful()) {
            this.notifyError();
            return;
        }
        final ExploreResult exploreResult = fetchExplore.body();
        if (exploreResult == null || exploreResult.market == null || exploreResult.market.currency == null) {
            this.notifyError();
            return;
        }
        final List<MatchBackend> matches = exploreResult.matches;
        if (matches == null || matches.isEmpty()) {
            this.notifyError();
            return;
        }
        // A null list skips no wine, so the first match that has a wine is taken.
        final ArrayList<Long> wineIds = this.callback.getWineIds();
        MatchBackend match = null;
        for (final MatchBackend matchBackend : exploreResult.matches) {
            final VintageBackend vintage = matchBackend.vintage;
            if (vintage == null) {
                continue;
            }
            final Wine wine = vintage.wine;
            if (wine == null || wineIds != null && wineIds.contains(wine.getId())) {
                continue;
            }
            // The chosen wine id is reported before the result is built, even if a later step ends
            // in notifyError.
            this.callback.removeWine(matchBackend.vintage.wine.getId());
            match = matchBackend;
            break;
        }
        if (match == null) {
            this.notifyError();
            return;
        }
        // The response's match list is cut down to the chosen match, so only its vintage and price
        // reach the adapter.
        exploreResult.matches.clear();
        exploreResult.matches.add(match);
        final ResultsParser.ExploreData buildVintageMatches = ResultsParser.buildVintageMatches(exploreResult, true);
        final ArrayList<Vintage> vintages = VintageImageUtils.toVintages(buildVintageMatches.vintages);
        final LongSparseArray<PriceAvailabilityResponse.Price> priceMap = new LongSparseArray<PriceAvailabilityResponse.Price>();
        if (vintages.isEmpty()) {
            this.notifyError();
            return;
        }
        for (final Vintage vintage : vintages) {
            // A vintage without a price entry is left out of the price map but is still shown.
            final PriceAvailabilityResponse.Price price = (PriceAvailabilityResponse.Price) buildVintageMatches.prices.get(vintage.getId(), null);
            if (price != null) {
                priceMap.put(vintage.getId(), price);
            }
        }
        (this.vintageAdapter = new ExploreResultsAdapter(this.activity, this.upsellType)).merchantId = this.sourceId;
        final ExploreResultsAdapter vintageAdapter = this.vintageAdapter;
        vintageAdapter.priceAvailabilities = priceMap;
        vintageAdapter.preloadCount = 1;
        vintageAdapter.bandType = this.getTrackingLabel();
        this.vintageAdapter.appendVintages(vintages);
        this.vintageAdapter.showOnlinePrice = true;
        this.vintageAdapter.addPriceAvailabilities(priceMap);
        this.vintageAdapter.currency = exploreResult.market.currency;
        this.vintageAdapter.recommendationsEnabled = true;
        for (final Vintage vintage2 : vintages) {
            // Each vintage id maps to the subclass's title resource in ratingCounts and to an
            // (icon, subtitle) resource pair in badges.
            this.vintageAdapter.ratingCounts.put(vintage2.getId(), this.getTitleRes());
            this.vintageAdapter.badges.put(vintage2.getId(), new Pair<>(this.getIconRes(), this.getSubtitleRes()));
        }
        // Success is reported before the review requests go out, so the card does not wait on
        // them.
        this.notifySuccess();
        // The review callbacks hold this local reference, so their results go to this adapter even
        // if a later load replaces the field.
        final ExploreResultsAdapter exploreResultsAdapter = this.vintageAdapter;
        // The requests are only queued here; the lock on the band does not cover their responses.
        synchronized (this) {
            if (!vintages.isEmpty()) {
                for (final Vintage vintage3 : vintages) {
                    // A vintage without a local wine gets no review request.
                    if (vintage3 == null || vintage3.getLocal_wine() == null) {
                        continue;
                    }
                    Integer parseInt = null;
                    if (!TextUtils.isEmpty(vintage3.getYear())) {
                        try {
                            // Years are parsed in base 10; an empty or non-numeric year sends null
                            // as the year argument.
                            parseInt = Integer.parseInt(vintage3.getYear(), 10);
                        }
                        catch (NumberFormatException ex) {
                            parseInt = null;
                        }
                    }
                    SessionManager.getInstance().getRestService().getHelpfulCommunityWineReviews(vintage3.getLocal_wine().getId(), parseInt, 1).enqueue(new ReviewsCallback(this, exploreResultsAdapter, vintage3));
                }
            }
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final SuperCardHolder superCardHolder = (SuperCardHolder) viewHolder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        final SuperCardHolder superCardHolder = new SuperCardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.storefront_supercard_binder, viewGroup, false));
        superCardHolder.recyclerView.setAdapter(this.vintageAdapter);
        // Nested scrolling is turned off so the inner list moves with the outer band list. The
        // fixed-size hint lets the inner view skip re-measuring when adapter content changes.
        superCardHolder.recyclerView.setNestedScrollingEnabled(false);
        superCardHolder.recyclerView.setHasFixedSize(true);
        return superCardHolder;
    }

    public interface Callback
    {
        void removeWine(final long wineId);

        ArrayList getWineIds();
    }

    public static final class SuperCardHolder extends RecyclerView.ViewHolder
    {
        public RecyclerView recyclerView;

        public SuperCardHolder(final View view) {
            super(view);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        }
    }
}
