/*
 * Section callback for a header decoration over the cursor-backed wine list. A header's title is
 * read from the SECTION column at a position. A position counts as a header when it is row 0 or
 * its section differs from the row above. Each lookup moves the adapter's shared cursor and then
 * puts it back where it was, so the adapter's own reads are left undisturbed.
 */
package app.shopping;

import android.database.Cursor;
import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.UserVintageUnified;

import java.util.Locale;

import decorations.SectionHeaderDecoration;

public final class SectionHeaderCallback
implements SectionHeaderDecoration.SectionCallback {
    public final WineListFragment2 fragment;

    /**
     * Upper-cases the first character with the default locale and keeps the rest: "red" becomes
     * "Red" and "a" becomes "A". Null or empty input gives "".
     */
    public static String capitalize(String string2) {
        boolean empty = TextUtils.isEmpty(string2);
        String result = "";
        if (!empty) {
            StringBuilder stringBuilder = new StringBuilder().append(string2.substring(0, 1).toUpperCase(Locale.getDefault()));
            if (string2.length() > 1) {
                result = string2.substring(1);
            }
            result = stringBuilder.append(result).toString();
        }
        return result;
    }

    @Override
    public final String getHeaderTitle(int n) {
        // -1 means no position, so there is no title.
        if (n == -1) {
            return "";
        }
        Cursor cursor = this.fragment.adapter.cursor;
        int n2 = cursor.getPosition();
        cursor.moveToPosition(n);
        String string2 = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.SECTION.name()));
        // Moves the cursor back to the position the adapter left it at.
        cursor.moveToPosition(n2);
        return SectionHeaderCallback.capitalize(string2);
    }

    @Override
    public final boolean isHeader(int n) {
        if (n == -1) {
            return false;
        }
        Cursor cursor = this.fragment.adapter.cursor;
        int n2 = cursor.getPosition();
        cursor.moveToPosition(n);
        UserVintageUnified.CustomColumns column = UserVintageUnified.CustomColumns.SECTION;
        String name = SectionHeaderCallback.capitalize(cursor.getString(cursor.getColumnIndex(column.name())));
        String previous;
        // Row 0 has no row above, so its own section stands in as the previous one.
        if (!cursor.isFirst()) {
            cursor.moveToPrevious();
            previous = cursor.getString(cursor.getColumnIndex(column.name()));
            cursor.moveToPosition(n2);
        } else {
            previous = name;
            cursor.moveToPosition(n2);
        }
        String previousName = SectionHeaderCallback.capitalize(previous);
        // For sections "red", "red", "white", positions 0 and 2 are headers and position 1 is not.
        // The comparison uses capitalized values, so "red" and "Red" count as the same section.
        if (n == 0 || name == null || !name.equals(previousName)) return true;
        return false;
    }

    @Override
    public final int getHeaderOffset(int n) {
        // Headers are drawn with no extra offset.
        return 0;
    }

    public
    SectionHeaderCallback(WineListFragment2 wineListFragment2) {
        this.fragment = wineListFragment2;
    }
}
