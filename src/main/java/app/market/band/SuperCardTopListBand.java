/*
 * A top-list super card, titled like the number-one card. It uses the US state name for country
 * "us", otherwise the saved country's name in the app language, and it reuses the number-one
 * headline as its subtitle.
 */
package app.market.band;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.elbevik.R;

import java.util.Locale;

import app.market.context.BandContext;
import locale.LocaleProvider;
import app.campaign2.BandSource;

public final class SuperCardTopListBand extends SuperCardAdapter
{
	public SuperCardTopListBand( BandContext bandContext, FragmentActivity activity, boolean showtip )
	{
		super( bandContext, activity, showtip );
	}

	@Override
	public BandSource getBandTrackingType()
	{
		return BandSource.SUPER_CARD_TOPLIST;
	}

	@Override
	public String getTitle()
	{
		final SharedPreferences prefs = CoreApplication.instance.getWineListPreferences();
		String cc = prefs.getString( "pref_key_country", "" );
		if( "us".equals( cc ) )
			return Address.getStateName( prefs.getString( "pref_key_state", "" ), activity.getResources() );
		else
			return new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), cc).getDisplayCountry();
	}

	@Override
	public String getSubtitle()
	{
		return activity.getString( R.string.supercard_headline_number_one_wine );
	}
}
