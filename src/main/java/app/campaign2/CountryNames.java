package app.campaign2;

import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.MarketSettings;

import java.util.Locale;

import app.campaign.MarketSettingsManager;
import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import locale.LocaleProvider;

/**
 * Country names as the screens show them (the stored country's name, else the name of the ISO
 * code in the app's language), the storing of countries that come from the server, and whether
 * the shop is open in the user's country (its market settings). Several names are the same
 * operation, as the screens call them.
 */
public final class CountryNames {

    private CountryNames() {}

    /** Stores a country from the server so its name and counts can be read back. */
    public static void saveCountry(Country country) {
        if (country == null || country.getCode() == null) {
            return;
        }
        DatabaseHelper.getCountryDao().insertOrReplace(country);
    }

    public static void save(Country country) {
        saveCountry(country);
    }

    /** The name of the country with the given ISO code, or null without a code. */
    public static String getCountryName(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        Country country = DatabaseHelper.getCountryDao().load(code.toLowerCase(Locale.ENGLISH));
        if (country != null && !TextUtils.isEmpty(country.getName())) {
            return country.getName();
        }
        return new Locale("", code).getDisplayCountry(LocaleProvider.getInstance().getLocale());
    }

    public static String getName(String code) {
        return getCountryName(code);
    }

    public static String displayName(String code) {
        return getCountryName(code);
    }

    /** The user's country is the United States. */
    public static boolean isUsMarket() {
        return "us".equalsIgnoreCase(SessionManager.getCountryCode());
    }

    /** Wines can be bought in the app (checkout) in the user's country. */
    public static boolean isShopAvailable() {
        return MarketSettingsManager.loadMarketSettings().getHas_vc();
    }

    public static boolean isAvailable() {
        return isShopAvailable();
    }

    public static boolean isSupportedCountry() {
        return isShopAvailable();
    }

    /** The user's country has a market: in-app checkout or deals. */
    public static boolean isMarketAvailable() {
        MarketSettings settings = MarketSettingsManager.loadMarketSettings();
        return settings.getHas_vc() || settings.getHas_deals();
    }

    public static boolean isEligibleCountry() {
        return isMarketAvailable();
    }
}
