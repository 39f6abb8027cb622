package android.support.v4.media;

import com.soltator.views.TextUtils;

import java.util.Locale;

import org.greenrobot.greendao.database.Database;

/**
 * Helpers its build moved out of the callers: prices, joined text, statements, and the values of
 * two of the app's enumerations kept as numbers (list row types, onboarding variants).
 */
public final class f_2 {
    /** The row types of app.listitems.ListItem. */
    private static final int[] ROW_TYPES = {1, 2, 3, 4, 5};

    private f_2() {
    }

    /** The amount in the currency, as the lists show prices. */
    public static String i(double amount, String currency) {
        return TextUtils.avgPriceFormatter(amount, currency, Locale.getDefault());
    }

    public static String i(double amount, java.util.Currency currency) {
        return TextUtils.avgPriceFormatter(amount, currency, Locale.getDefault());
    }

    public static String k(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder m(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** Runs the statement made of the three parts. */
    public static void p(String part1, String part2, String part3, Database db) {
        db.execSQL(part1 + part2 + part3);
    }

    public static int[] _values() {
        return ROW_TYPES.clone();
    }

    /** The onboarding variant as its tracking value. */
    public static String d(int variant) {
        return String.valueOf(variant);
    }
}
