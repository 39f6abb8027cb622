/*
 * A super card titled with the user's region, read from the wine-list preferences. When the saved
 * country code is "us" the title is the saved state's name; otherwise it is the country's display
 * name in the app's language.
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

public final class SuperCardNumberOneBand extends SuperCardAdapter
{
	public SuperCardNumberOneBand( BandContext bandContext, FragmentActivity activity, boolean showtip )
	{
		super( bandContext, activity, showtip );
	}

	@Override
	public BandSource getBandTrackingType()
	{
		return BandSource.SUPER_CARD_NUMBER_ONE_WINE;
	}

	@Override
	public String getTitle()
	{
		SharedPreferences prefs = CoreApplication.instance.getWineListPreferences();
		String cc = prefs.getString( "pref_key_country", "" );
		if( "us".equals( cc ) )
			return Address.getStateName( prefs.getString( "pref_key_state", "" ), activity.getResources() );
		else
		{
			LocaleProvider l = LocaleProvider.getInstance();
			// Pairing the app language with the saved country code names the country in that
			// language, e.g. language "de" with country "fr" gives "Frankreich".
			Locale locale = new Locale(l.getLocale().getLanguage(), cc);
			return locale.getDisplayCountry();
		}
	}

	@Override
	public String getSubtitle()
	{
		return activity.getString( R.string.supercard_headline_number_one_wine );
	}
}
