/*
 * Builds a TimeWindow whose start is column 0 of the cursor's first row and whose end is rowId.
 */
package app.events.db;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

public final class SingleLongReader implements EventStore.DbCallback {
    public final long rowId;

    public SingleLongReader(long rowId) {
        this.rowId = rowId;
    }

    @Override // app.events.db.EventStore.DbCallback
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // The cursor needs at least one row; on an empty cursor, getLong throws.
        cursor.moveToNext();
        return TimeWindow.newBuilder().setStartMs(cursor.getLong(0)).setEndMs(this.rowId).build();
    }
}
