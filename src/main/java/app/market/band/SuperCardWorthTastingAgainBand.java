/*
 * A super card with a fixed title from resources. Its subtitle depends on the worth_tasting_again
 * feature flag.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;

import com.soltator.elbevik.R;

import app.campaign2.FeatureFlag;
import app.market.context.BandContext;
import app.campaign2.BandSource;

public final class SuperCardWorthTastingAgainBand extends SuperCardAdapter
{
	public SuperCardWorthTastingAgainBand( BandContext bandContext, FragmentActivity activity, boolean showtip )
	{
		super( bandContext, activity, showtip );
	}

	@Override
	public BandSource getBandTrackingType()
	{
		return BandSource.SUPER_CARD_WORTH_TASTING_AGAIN;
	}

	@Override
	public String getTitle()
	{
		return activity.getString( R.string.supercard_title_worth_tasting_again );
	}

	@Override
	public String getSubtitle()
	{
		// When isTestLocale passes for this flag, the subtitle is the hard-coded English text;
		// otherwise it comes from the string resource.
		return isTestLocale(FeatureFlag.worth_tasting_again) ? "Your highest-rated wines\nReady to buy again" : activity.getString( R.string.supercard_headline_worth_tasting_again );
	}
}
