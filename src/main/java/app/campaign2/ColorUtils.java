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
import java.util.TimeZone;

/**
 * Small text helpers: colours as HTML hex strings, joined lists, ordinals, ISO 8601 dates and
 * e-mail checks.
 */
public final class ColorUtils {

    private ColorUtils() {}

    /** The colour resource as "#RRGGBB", for HTML font tags. */
    public static String getHexString(Context context, int colorRes) {
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, colorRes));
    }

    /** The non-null items joined with commas ("1,2,3"); empty when there are none. */
    public static String joinWithoutNulls(Collection<?> items) {
        List<Object> present = new ArrayList<>();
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
        int lastTwo = Math.abs(number) % 100;
        String suffix;
        if (lastTwo >= 11 && lastTwo <= 13) {
            suffix = "th";
        } else {
            switch (lastTwo % 10) {
                case 1: suffix = "st"; break;
                case 2: suffix = "nd"; break;
                case 3: suffix = "rd"; break;
                default: suffix = "th"; break;
            }
        }
        return number + suffix;
    }

    /** The date in UTC as "yyyy-MM-dd'T'HH:mm:ss'Z'"; null without a date. */
    public static String getISO8601Date(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static boolean isStringEmail(CharSequence text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
