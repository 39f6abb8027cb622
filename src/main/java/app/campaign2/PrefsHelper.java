/*
 * Groups key-value settings reads and writes, event tracking and screen launching behind one
 * interface. The default numeric getters build on getString: a missing, empty or unparsable value
 * yields the given fallback.
 */
package app.campaign2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.analytics.EventTracker;
import userstats.EngagementCounts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

public interface PrefsHelper {

    void removeKey(String key);

    Pair getPair();

    String getRawString(String key);

    ArrayList getList();

    String getString(String key);

    /** The value of a remote-config switch ("on", "off" or a variant name). */
    default String getVariant(String key) {
        return getString(key);
    }

    void clearKey(String key);

    boolean putValue(Object var, String key);

    void trackEvent(EventTracker.EventName eventName, Serializable... properties);

    void launchScreen(Context context,
                      long id,
                      String title,
                      boolean hideNavigationBar,
                      EngagementCounts launchData,
                      String screenName,
                      String sourceScreenName,
                      Long organizationId,
                      int flags,
                      Integer enterAnim,
                      Float bgAlpha,
                      int exitAnim,
                      Long requestCode,
                      Set<String> extraValues,
                      boolean isNewTask,
                      boolean toCenter
    );

    /**
     * For example, "42" gives 42, an empty string or null gives alt, and "4x" or a number beyond
     * the long range throws NumberFormatException and also gives alt.
     */
    default Long getLongOr(long alt, String key) {
        String st = getString(key);

        try {
            return (TextUtils.isEmpty(st) ? alt : Long.parseLong(st));

        } catch (NumberFormatException ignore) {
            return alt;
        }

    }


    /**
     * Same rules as getLongOr within int range; for example, "3000000000" overflows int and
     * returns alt.
     */
    default Integer getIntOr(int alt, String key) {
        String st = getString(key);

        try {
            return TextUtils.isEmpty(st) ? alt : Integer.parseInt(st);

        } catch (NumberFormatException ignore) {
            return alt;
        }

    }

}
