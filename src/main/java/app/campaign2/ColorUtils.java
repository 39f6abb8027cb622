package app.campaign2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Small text helpers: joined lists, ordinals, colour and date text, e-mail checks. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The non-null items as text, separated by commas; empty when none. */
    public static String joinWithoutNulls(Collection<?> items) {
        List<Object> present = new ArrayList<Object>();
        if (items != null) {
            for (Object item : items) {
                if (item != null) {
                    present.add(item);
                }
            }
        }
        return TextUtils.join(",", present);
    }

    /** The number with its English ordinal suffix: 1st, 2nd, 3rd, 4th, 11th, 21st. */
    public static String getOrdinalSuffix(int number) {
        int lastTwo = number % 100;
        String suffix;
        if (lastTwo >= 11 && lastTwo <= 13) {
            suffix = "th";
        } else if (number % 10 == 1) {
            suffix = "st";
        } else if (number % 10 == 2) {
            suffix = "nd";
        } else if (number % 10 == 3) {
            suffix = "rd";
        } else {
            suffix = "th";
        }
        return number + suffix;
    }

    /** The colour resource as "#RRGGBB". */
    public static String getHexString(Context context, int colorRes) {
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, colorRes));
    }

    /** The date in the ISO 8601 form the server reads. */
    public static String getISO8601Date(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(date);
    }

    public static boolean isStringEmail(CharSequence text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
