/*
 * Band of wines the user rated highly that currently have a price. load registers the callback,
 * records each rated vintage's rating and fetches price availability for vintages with an id and a
 * local row. It stores every result in one database transaction and keeps the vintages whose price
 * type is listed in ResultsParser.priceAvailabilityTypes. With at least two kept, it starts the
 * adapter on up to 50 of them and reports success; every other path reports an error.
 * onCreateViewHolder adds the scroll listener, prefetches prices once an adapter exists and sends
 * a show event with the count from the last successful load.
 */
package app.market.bands;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.UserVintageQueries;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui.StableIdAdapter;
import app.analytics.EventTracker;
import app.callback.ResultCallback;
import app.campaign.ElbeVikBinder;
import app.database.DatabaseHelper;
import app.campaign2.ResultsParser;
import app.campaign2.BandSource;
import reviews.ReviewRepository;

public final class WorthTastingAgainBand extends BaseBandBinder
{
    public EventTracker.EventName actionBandType;

    public EventTracker.EventName showBandType;

    /**
     * Set only by a successful load and reported in the show event; it is 0 before that.
     */
    public int displayedCount;

    /**
     * Insertion-ordered ratings by vintage id. The adapter gets this same map instance, so
     * clearing it at the start of the next load also clears what the adapter sees.
     */
    public final LinkedHashMap<Long, Float> ratingsByVintage;

    public BandSource bandKind;

    public int titleRes;

    public WorthTastingAgainBand(StableIdAdapter stableIdAdapter, FragmentActivity fragmentActivity, FragmentManager fragmentManager)
    {
        super(stableIdAdapter);
        ratingsByVintage = new LinkedHashMap<>();
        titleRes = R.string.worth_tasting_again;
        showBandType = EventTracker.EventName.MARKET_SHOW_BAND;
        actionBandType = EventTracker.EventName.MARKET_ACTION_BAND;
        bandKind = BandSource.MARKET_WORTH_TASTING_AGAIN;
        // activity and fragmentManager are inherited fields and are used by getTitle and
        // startAdapter.
        activity = fragmentActivity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final ElbeVikBinder.ElbeVikViewHolder onCreateViewHolder(ViewGroup viewGroup)
    {
        ElbeVikBinder.ElbeVikViewHolder elbeVikViewHolder = super.onCreateViewHolder(viewGroup);
        addScrollListener(elbeVikViewHolder.recyclerView);
        // adapter is created by startAdapter in a successful load, so no prefetch happens before
        // one.
        if (adapter != null)
            prefetchPrices(0, 3, null);
        // Sent every time a holder is created, not once per band.
        EventTracker.getInstance().trackEvent(showBandType, new Serializable[] {"Band type", "Worth tasting again", "Position of the band", getStartPosition(), "Layout", titleFor(adapter), "Number of wines", displayedCount});
        return elbeVikViewHolder;
    }

    @Override
    public final BubblesTextureView.Scheme getScheme()
    {
        return BubblesTextureView.Scheme.CASH;
    }

    @Override
    public final String getTitle()
    {
        return activity.getString(titleRes);
    }

    @Override
    public final synchronized void load(ResultCallback resultCallback) throws IOException
    {
        // Attaching first means the callback is registered before either notify call below.
        attach(resultCallback);
        List highlyRatedVintages = UserVintageQueries.getHighlyRatedVintages();
        ArrayList<Vintage> vintagesWithAvailability = new ArrayList<>();
        ratingsByVintage.clear();

        if (!highlyRatedVintages.isEmpty())
        {
            int i = 0;
            // Only the first 500 rated vintages get a rating, and 0 is used when there is no local
            // review. A repeated vintage id keeps the later rating.
            while (i < highlyRatedVintages.size() && i < 500)
            {
                ratingsByVintage.put(((UserVintage)highlyRatedVintages.get(i)).getVintage_id(), ((UserVintage)highlyRatedVintages.get(i)).getLocal_review() != null ? Float.valueOf(((UserVintage)highlyRatedVintages.get(i)).getLocal_review().getRating()) : Float.valueOf(0f));
                i = i + 1;
            }

            ArrayList<Long> vintageIds = new ArrayList<>();
            Iterator iterator = highlyRatedVintages.iterator();

            while (true)
            {
                if (iterator.hasNext())
                {
                    UserVintage userVintage = (UserVintage)iterator.next();
                    // The id list has no 500 cap: every vintage with both an id and a local row is
                    // fetched.
                    if (userVintage.getVintage_id() != null && userVintage.getLocal_vintage() != null)
                    {
                        vintageIds.add(userVintage.getVintage_id());
                        continue;
                    }

                    continue;
                }

                PriceAvailabilityResponse priceAvailabilityResponse = ResultsParser.fetchPriceAvailability(vintageIds);
                // A null response or null vintages map ends in notifyError.
                if (priceAvailabilityResponse != null && priceAvailabilityResponse.vintages != null)
                {
                    // If storing throws, endTransaction still runs in finally but
                    // setTransactionSuccessful is skipped, and the exception leaves load.
                    DatabaseHelper.beginNonExclusiveTransaction();

                    try
                    {
                        for (long vintageId: priceAvailabilityResponse.vintages.keySet())
                        {
                            Vintage vintage = DatabaseHelper.getVintageDao().load(vintageId);
                            // Ids with no local vintage row are neither stored nor shown.
                            if (vintage != null)
                            {
                                PriceAvailabilityBackend priceAvailability = (PriceAvailabilityBackend)priceAvailabilityResponse.vintages.get(vintageId);
                                // Availability is stored for every loaded vintage, but only listed
                                // price types are kept for display.
                                ResultsParser.storePriceAvailability(vintageId, priceAvailability, priceAvailabilityResponse.market);
                                if (priceAvailability != null && priceAvailability.price != null && ResultsParser.priceAvailabilityTypes.contains(priceAvailability.price.type))
                                {
                                    vintagesWithAvailability.add(vintage);
                                }
                            }
                        }

                        DatabaseHelper.setTransactionSuccessful();
                    }
                    finally
                    {
                        DatabaseHelper.endTransaction();
                    }

                    // Fewer than two kept vintages is treated as an error. More than 50 are
                    // trimmed to the first 50 in response order; for example, 73 becomes 50.
                    if (vintagesWithAvailability.size() >= 2)
                    {
                        if (vintagesWithAvailability.size() > 50)
                        {
                            vintagesWithAvailability.subList(50, vintagesWithAvailability.size()).clear();
                        }

                        startAdapter(vintagesWithAvailability, activity, fragmentManager, actionBandType, bandKind);
                        adapter.title = "Worth tasting again";
                        // The adapter gets the full rated list, not only the vintages kept for
                        // display.
                        adapter.setUserVintages(highlyRatedVintages);
                        adapter.userRatings = ratingsByVintage;
                        adapter.showRatings = true;
                        adapter.hideWineName = true;
                        adapter.hideWinery = true;
                        ReviewRepository.cacheVintages(vintagesWithAvailability);
                        displayedCount = vintagesWithAvailability.size();
                        notifySuccess();
                        return;
                    }

                    break;
                }

                break;
            }
        }
        // Reached when there are no rated vintages, the response is unusable or fewer than two
        // vintages qualify.
        notifyError();
    }

    @Override
    public final int getImageResId()
    {
        return 0;
    }
}
