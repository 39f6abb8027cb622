/*
 * Reads a wine list's saved sort type from the wine list preferences, defaulting to the ordinal of
 * SectionType2.LATEST_WINES.
 */
package app.campaign2;

import com.soltator.CoreApplication;

import winelist.SectionType2;

public final class WineListSortSettings {
    public static int getSortType(String listKey) {
        return CoreApplication.instance.getWineListPreferences().getInt(android.support.v4.media.c_2.f("wine_list_sort_type", listKey),SectionType2.LATEST_WINES.ordinal());
    }
}
