/*
 * Picks a currency by trying sources in order. These are the price-range filter's currency, a
 * saved currency preference, and the saved country's currency if the local currency table has that
 * code. Then come euros for the country value "we" and finally US dollars. Country lookup errors
 * are recorded in Crashlytics rather than thrown.
 */
package app.campaign2;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.DbCurrencyDao;
import com.soltator.restmanager.vivinomodels.PriceRange;

import app.database.DatabaseHelper;
import filters.FilterBuilder;

import java.util.Currency;
import java.util.Locale;

public final class CurrencyUtils {
    public static Currency resolveCurrency() {
        Currency localCurrency = null;
        PriceRange priceRange = FilterBuilder.getPriceRange(false);
        if (priceRange != null && priceRange.currency != null) {
            return priceRange.currency;
        }
        if (CoreApplication.instance.getWineListPreferences().contains("pref_key_currency")) {
            // The preference is read only when the key exists, and Currency.getInstance throws for
            // a string that is not a known currency code.
            localCurrency = Currency.getInstance(CoreApplication.instance.getWineListPreferences().getString("pref_key_currency", null));

        } else {
            localCurrency = null;
        }

        if (localCurrency != null) {
            return localCurrency;
        }

        Currency defaultCurrency = null;
        String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null);
        if (country != null) {
            try {
                // An empty language plus the country gives a locale whose currency is looked up,
                // so country "de" gives EUR.
                defaultCurrency = Currency.getInstance(new Locale("", country));
            } catch (IllegalArgumentException | NullPointerException e) {
                FirebaseCrashlytics.getInstance().recordException(e);

            }
        }

        if (defaultCurrency != null) {
            String code = defaultCurrency.getCurrencyCode();
            QueryBuilder queryBuilder = DatabaseHelper.getDaoSession().getDbCurrencyDao().queryBuilder();

            // The country's currency is used only if the local table holds a row with the same
            // code; otherwise the code falls through to the dollar default.
            queryBuilder.where(DbCurrencyDao.Properties.Code.eq(code), new WhereCondition[0]);
            if (queryBuilder.unique() != null) {
                return defaultCurrency;
            }
        } else if ("we".equals(country)) {
            try {
                return Currency.getInstance("EUR");
            } catch (IllegalArgumentException | NullPointerException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        try {
            return Currency.getInstance("USD");
        } catch (IllegalArgumentException | NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }
}
