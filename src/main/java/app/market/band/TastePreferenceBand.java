/*
 * An abstract band that recommends wines for one of the user's taste preferences: a style, a grape
 * or a region. handleError fetches and saves the wine preference profile, picks a random
 * "interested" entry of this band's object type, and fetches grape details for grape bands. It
 * then asks the subclass for preferenceName and runs an explore query on that single object. With
 * more than one match it reports a VintageListAdapter; every other path ends in onError. getTitle
 * reads preferenceName and becauseYouLike, so it has meaning only after a successful load.
 */
package app.market.band;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.EventTracker;
import app.callback.LoadCallback;
import app.campaign.ElbeVikBinder;
import app.campaign2.CurrencyUtils;
import app.campaign2.BandSource;
import app.campaign2.PreferenceSaver;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.market.context.BandContext;
import app.market.bands.MarketBandBase;
import retrofit2.Response;
import app.net.interceptors.SessionManager;
import reviews.ReviewRepository;
import app.ui.VintageListAdapter;

public abstract class TastePreferenceBand extends MarketBandBase<VintageListAdapter>
{
	public final FragmentActivity activity;
	public final PreferenceType preferenceType;
	/**
	 * Set by buildPreferenceName during each load.
	 */
	public String preferenceName;
	public boolean becauseYouLike;
	/**
	 * The preference chosen on the last load; subclasses read it in buildPreferenceName.
	 */
	public long selectedObjectId;
	/**
	 * Filled only for GRAPE bands. If the grape request fails, the value from an earlier load
	 * stays.
	 */
	public GrapeDeepdive grapeDetails;

	public TastePreferenceBand( BandContext bandContext, FragmentActivity activity, PreferenceType preferenceType )
	{
		super( bandContext );
		this.activity = activity;
		this.preferenceType = preferenceType;
	}

	@Override
	public String getBandType()
	{
		return android.support.v4.media.c_2.g( android.support.v4.media.e_2.h( "Best of the " ), preferenceType.key, " you like" );
	}

	@Override
	public BandSource getBandTrackingType()
	{
		switch( preferenceType )
		{
			// default shares the STYLE branch, so any PreferenceType not listed falls back to
			// style tracking.
			default:
			case STYLE:
				return BandSource.STYLE_TASTE_PREFERENCE;
			case GRAPE:
				return BandSource.GRAPE_TASTE_PREFERENCE;
			case REGION:
				return BandSource.REGION_TASTE_PREFERENCE;
		}
	}

	/**
	 * Called after selectedObjectId and, for grapes, grapeDetails are set, so implementations can
	 * rely on them.
	 */
	public abstract String buildPreferenceName();

	@Override
	public synchronized void handleError( LoadCallback callback ) throws IOException
	{
		Response<WinePreferenceProfileBackend> response = SessionManager.getInstance().getRestService().getWinePreferenceProfile( CoreApplication.getUserId() ).execute();
		// A failed profile response skips the try block and ends in onError. An IOException from
		// the profile call itself is thrown, not caught.
		if( response.isSuccessful() )
		{
			// Any exception inside, from saving, the grape or explore calls or parsing, is logged
			// and falls through to onError.
			try
			{
				// The profile is saved before filtering, even when this band ends up empty.
				PreferenceSaver.saveWinePreferenceProfile( CoreApplication.getUserId(), response.body() );
				final List<UserWinePreferenceBackend> list = response.body().interested;
				if( list != null && !list.isEmpty() )
				{
					List<UserWinePreferenceBackend> filtered = new ArrayList<>();
					for( UserWinePreferenceBackend pref : response.body().interested )
						if( preferenceType.objectTypeId.equals( pref.objectTypeId ) )
							filtered.add( pref );

					// filtered is never null here; only the empty check matters.
					if( filtered != null && !filtered.isEmpty() )
					{
						// Get a random result
						Collections.shuffle( filtered );
						// Shuffling and taking the first entry picks one preference at random, so
						// repeated loads can show different preferences.
						UserWinePreferenceBackend selectedResult = filtered.get( 0 );
						selectedObjectId = selectedResult.objectId;
						if(PreferenceType.GRAPE.equals( preferenceType ))
						{
							Response<GrapeDeepdive> grapeResponse = SessionManager.getInstance().getRestService().getGrape(selectedObjectId).execute();
							if(grapeResponse.isSuccessful())
							{
								grapeDetails = grapeResponse.body();
							}
						}
						preferenceName = buildPreferenceName();
						// True when the preference came from ratings or was declared; it selects
						// between the two title strings.
						becauseYouLike = Source.RATINGS.equals( selectedResult.source ) || TypeOf.DECLARED.equals( selectedResult.typeOf );

						// Exactly one of the style, grape or region id lists gets the selected id,
						// according to preferenceType. Grape bands also pass GrapeFilter.VARIETAL,
						// and currency and state come from the app settings.
						Response<ExploreResult> exploreResponse = SessionManager.getInstance().getRestService().exploreUWPP(
								PreferenceType.STYLE.equals( preferenceType ) ? Collections.singletonList( selectedObjectId ) : null,
								null,
								null,
								PreferenceType.GRAPE.equals( preferenceType ) ? Collections.singletonList( selectedObjectId ) : null,
								null,
								PreferenceType.REGION.equals( preferenceType ) ? Collections.singletonList( selectedObjectId ) : null,
								null,
								null,
								null,
								null,
								null,
								null,
								CurrencyUtils.resolveCurrency(),
								CoreApplication.instance.getWineListPreferences().getString( "pref_key_state", null ),
								null,
								null,
								null,
								null,
								null,
								null,
								null,
								null,
								null,
								null,
								0,
								null,
								null,
								PreferenceType.GRAPE.equals( preferenceType ) ? GrapeFilter.VARIETAL : null,
								false,
								null,
								null,
								false,
								null,
								null,
								null,
								true,
								true,
								null).execute();
						if(exploreResponse.isSuccessful() )
						{
							ExploreResult result = exploreResponse.body();
							if(result != null )
							{
								ArrayList<Vintage> matches = VintageImageUtils.toVintageList( ResultsParser.buildVintageMatches( result, true ).vintages );
								// At least two matches are needed to show the band; one or none
								// ends in onError.
								if( matches.size() > 1 )
								{
									final boolean showWLP = true;
									final boolean isFilterable = false;
									final EventTracker.EventName launchEvent = EventTracker.EventName.APP_LAUNCH;
									filter = new VintageListAdapter(activity, BandSource.MARKET_TASTE_PREFERENCE, isFilterable, getBandTrackingType());
									filter.setItems(matches);
									filter.headerEnabled = showWLP;
									// The adapter takes safeGetCount() as its position and the
									// band type as its title, as the other wine bands do.
									filter.selectedPosition = safeGetCount();
									filter.title = getBandType();
									ReviewRepository.prefetchReviews(matches);
									callback.onLoaded(filter);
									// Returning here skips the onError below, which every other
									// path reaches.
									return;
								}
							}
						}
					}
				}
			}
			catch( Exception e )
			{
				Log.e( "o0", "Exception", e );
			}
		}
		callback.onError();
	}

	@Override
	public ElbeVikBinder.ElbeVikViewHolder createViewHolder( ViewGroup parent )
	{
		ElbeVikBinder.ElbeVikViewHolder tag = super.createViewHolder( parent );
		// The show event fires when a holder is created, not on each bind, so reused holders do
		// not log it again.
		EventTracker.getInstance().trackEvent( EventTracker.EventName.MARKET_SHOW_BAND, "Band type", getBandType(), "Position of the band", safeGetCount(), "Layout", "Perfect Bottles" );
		return tag;
	}

	@Override
	public String getTitle()
	{
		// Chooses the "because you like" wording for rated or declared preferences and the
		// "interested" wording otherwise; both insert preferenceName.
		return becauseYouLike ? activity.getString( R.string.because_you_like_wine, preferenceName ) : activity.getString( R.string.taste_preference_interested, preferenceName );
	}

	public enum PreferenceType
	{
		/**
		 * key is used in the band type text, and objectTypeId is matched against the profile's
		 * interested entries.
		 */
		STYLE("style", ObjectTypeId.STYLE), GRAPE("grape", ObjectTypeId.GRAPE), REGION("region", ObjectTypeId.REGION);

		public final String key;
		public final ObjectTypeId objectTypeId;

		PreferenceType( String key, ObjectTypeId objectTypeId )
		{
			this.key = key;
			this.objectTypeId = objectTypeId;
		}
	}
}
