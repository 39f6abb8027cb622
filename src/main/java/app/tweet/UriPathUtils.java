/*
 * Reads a file path that a content provider stores in its "_data" column.
 */
package app.tweet;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Utils class for URI paths
 */
public final class UriPathUtils {

    /**
     * Gets the value of the data column for the {@code uri}
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // Only the first matching row is read; a null cursor or no rows gives null.
            if (cursor != null && cursor.moveToFirst()) {
                // Throws IllegalArgumentException if the provider does not return the column.
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            // Closes the cursor on every exit, including the early return and exceptions.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
}
