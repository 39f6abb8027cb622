package app.campaign2;

import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.restmanager.vivinomodels.CountryBackend;

import java.util.Locale;

import app.campaign.MarketSettingsManager;
import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;

/** Country names by ISO code, the stored countries, and whether the user's country has the shop. */
public final class CountryNames {

    private CountryNames() {
    }

    /** Keeps a country from the server for its name and code. */
    public static void saveCountry(CountryBackend country) {
        if (country != null && !TextUtils.isEmpty(country.getCode())) {
            DatabaseHelper.getCountryDao().insertOrReplace(country);
        }
    }

    public static void save(CountryBackend country) {
        saveCountry(country);
    }

    /**
     * The name of the country with this code: the stored name, else the name the device's language
     * gives it, else the code itself.
     */
    public static String getCountryName(String code) {
        if (TextUtils.isEmpty(code)) {
            return code;
        }
        Country country = DatabaseHelper.getCountryDao().load(code.toLowerCase(Locale.ENGLISH));
        if (country != null && !TextUtils.isEmpty(country.getName())) {
            return country.getName();
        }
        String name = new Locale("", code.toUpperCase(Locale.ENGLISH)).getDisplayCountry();
        return TextUtils.isEmpty(name) ? code : name;
    }

    public static String getName(String code) {
        return getCountryName(code);
    }

    public static String displayName(String code) {
        return getCountryName(code);
    }

    /** True when the shop (the market) is open in the user's country. */
    public static boolean isMarketAvailable() {
        return MarketSettingsManager.loadMarketSettings().getHas_vc();
    }

    public static boolean isShopAvailable() {
        return isMarketAvailable();
    }

    public static boolean isEligibleCountry() {
        return isMarketAvailable();
    }

    public static boolean isSupportedCountry() {
        return isMarketAvailable();
    }

    public static boolean isAvailable() {
        return isMarketAvailable();
    }

    /** True when the user's country is the United States. */
    public static boolean isUsMarket() {
        return "us".equalsIgnoreCase(SessionManager.getCountryCode());
    }
}
