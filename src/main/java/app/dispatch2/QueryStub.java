/*
 * Declares a cursor query method a() that always throws a NullPointerException.
 */
package app.dispatch2;

import android.database.Cursor;
import android.os.CancellationSignal;

public final class QueryStub {
    public final Cursor a(String sql, String[] selectionArgs, CancellationSignal cancellationSignal) {
        throw null;
    }
}
