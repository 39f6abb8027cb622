/*
 * A wine band filled from an explore query URI. loadExplore stores the given title and subtitle,
 * runs a blocking explore request, and reloads each match through the vintage DAO. It then
 * requests price availability, prefetches reviews, and hands a VintageListAdapter, wrapped in a
 * BaseResult, to the callback. getImageUrl returns the stored title and formatTitle returns the
 * stored subtitle, so both read values that loadExplore sets.
 */
package app.market.band;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;

import java.io.IOException;
import java.util.ArrayList;

import app.campaign2.BandSource;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.market.context.BandContext;
import app.market2.ViewCallback;
import retrofit2.Response;
import reviews.ReviewRepository;
import app.ui.VintageListAdapter;

public final class TakeoverExploreBand extends BaseWineBand
{
	public String title;
	public String subtitle;

	public TakeoverExploreBand( BandContext bandContext, FragmentActivity activity )
	{
		super(bandContext, activity);
	}

	@Override
	public BandSource getBandTrackingType()
	{
		return BandSource.TAKE_OVER_EXPLORE;
	}

	@Override
	public String formatTitle( String title )
	{
		// The argument is ignored; this returns the subtitle from the last loadExplore call, which
		// is null before any call.
		return subtitle;
	}

	@Override
	public String getImageUrl()
	{
		// Returns the title passed to loadExplore, not an image address built here.
		return title;
	}

	@Override
	public BandSource getElbeVik()
	{
		return BandSource.MARKET_TAKEOVER_EXPLORE;
	}

	public final void loadExplore( Uri explore, String title, String subtitle, final ViewCallback resultCallback ) throws IOException
	{
		// These are stored before the request, so the overrides read the new values even while
		// loading.
		this.title = title;
		this.subtitle = subtitle;

		Response<ExploreResult> response = android.support.v4.media.c_2.e().explore(explore.toString(), 20).execute();
		// No callback fires when the response fails or matches nothing, so the caller gets neither
		// a result nor an error then.
		if(response.isSuccessful())
		{
			ExploreResult result = response.body();
			if(result != null && result.records_matched > 0)
			{
				ArrayList<Vintage> vintages = new ArrayList<>(  );
				for(MatchBackend match : result.matches)
				{
					VintageImageUtils.prepareVintage( match.vintage, false );
					Vintage vintage = DatabaseHelper.getVintageDao2().load(match.vintage.getId());
					vintages.add(vintage);
				}

				ArrayList<Long> longs = new ArrayList<>(  );
				for ( Vintage vintage : vintages )
				{
					longs.add( vintage.getId( ) );
				}

				ResultsParser.fetchPriceAvailability(longs);

				ReviewRepository.prefetchReviews( vintages );

				VintageListAdapter adapter = new VintageListAdapter( activity, BandSource.MARKET_TAKEOVER_EXPLORE, false, getBandTrackingType() );
				adapter.setItems( vintages );
				adapter.headerEnabled = true;
				// The adapter takes safeGetCount() as its position and the band type as its title,
				// matching the other wine bands.
				adapter.selectedPosition = safeGetCount();
				adapter.title = getBandType();
				resultCallback.onLoaded(new BaseResult(adapter, null));
			}
		}
	}

	@Override
	public String getBandType()
	{
		return "Takeover Explore";
	}

	@Override
	public void onStylesLoaded()
	{
		// Nothing to do!
	}
}
