/*
 * Provides the market settings for the session's country and keeps them current.
 * loadMarketSettings returns the stored row for that country, or builds defaults from two fixed
 * country lists. refreshMarketSettings fetches the server copy, stores it, and notifies every
 * registered listener when the deals or vc flag differs from the earlier value. Only one refresh
 * request is held in pendingRequest, and starting a new one cancels the previous request.
 */
package app.campaign;

import android.text.TextUtils;
import android.util.Log;

import com.soltator.databasemanager.vivinomodels.MarketSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.DatabaseHelper;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.net.interceptors.SessionManager;

import reporting.ErrorReporter;

public final class MarketSettingsManager {
    /**
     * Countries given has_deals = true in the defaults when no stored settings exist.
     */
    public static final List<String> dealCountries = Arrays.asList("us", "dk", "gb", "de", "nl", "ch", "fr", "es", "it", "ie", "hk", "we", "mc", "sg", "au");
    /**
     * Countries given has_vc = true in the defaults; for example "se" appears only here, so it
     * gets has_vc true and has_deals false.
     */
    public static final List<String> vcCountries = Arrays.asList("us", "dk", "gb", "de", "nl", "ch", "fr", "es", "it", "ie", "hk", "we", "mc", "sg", "au", "br", "se");
    /**
     * Listeners are called in the order they were added, each time a flag changes.
     */
    public static final ArrayList<MarketSettingsListener> listeners = new ArrayList<>();
    /**
     * Holds the last enqueued request so the next refresh can cancel it.
     */
    public static Call<MarketSettings> pendingRequest;

    public static MarketSettings loadMarketSettings() {
        String countryCode = SessionManager.getCountryCode();
        // A null or empty code skips the database and returns defaults carrying that code, with
        // both flags false because neither list contains it.
        if (!TextUtils.isEmpty(countryCode)) {
            MarketSettings load = DatabaseHelper.getDaoSession().getMarketSettingsDao().load(countryCode);
            if (load != null) {
                return load;
            }
        }
        MarketSettings marketSettings = new MarketSettings();
        marketSettings.setCountry_code(countryCode);
        marketSettings.setHas_deals(dealCountries.contains(countryCode));
        marketSettings.setHas_vc(vcCountries.contains(countryCode));
        return marketSettings;
    }

    public static void refreshMarketSettings() {
        try {
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }
            final String countryCode = SessionManager.getCountryCode();
            // With no country code nothing is requested, although any earlier request has already
            // been cancelled.
            if (!TextUtils.isEmpty(countryCode)) {
                SessionManager.getInstance().getClass();
                pendingRequest = SessionManager.getRestService().getMarketSettings(countryCode);
                pendingRequest.enqueue(new Callback<MarketSettings>() {
                    @Override
                    public final void onResponse(Call<MarketSettings> call, Response<MarketSettings> apiResponse) {
                        if (apiResponse.isSuccessful()) {
                            // The old values are read before the insert, so the comparison is
                            // against the earlier stored row or the defaults.
                            MarketSettings loadMarketSettings = MarketSettingsManager.loadMarketSettings();
                            MarketSettings marketSettings = apiResponse.body();
                            try {
                                DatabaseHelper.getDaoSession().getMarketSettingsDao().insertOrReplace(marketSettings);
                            } catch (Exception e) {
                                Log.w("f", "Exception", e);
                            }
                            // Listeners are notified only when one of the two flags changes;
                            // changes in other fields do not trigger them.
                            if (loadMarketSettings.getHas_vc() != marketSettings.getHas_vc() || loadMarketSettings.getHas_deals() != marketSettings.getHas_deals()) {
                                for (MarketSettingsListener listener : listeners) {
                                    listener.onSettingsChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public final void onFailure(Call<MarketSettings> call, Throwable th) {
                    }
                });
            }
        } catch (Exception e) {
            e.toString();
            // Exceptions while building or enqueuing the request are reported here instead of
            // being thrown to the caller.
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * Call back on market setting changed.
     */
    public interface MarketSettingsListener {
        void onSettingsChanged();
    }
}
