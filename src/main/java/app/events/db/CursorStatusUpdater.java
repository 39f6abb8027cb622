/*
 * Turns the rows of a grouped events query into drop reports: each row's column 0 and column 1 (a
 * count and a transport name in OldEventDeleter's query) go to markFailed. The reason is
 * MESSAGE_TOO_OLD when $r8$classId is 0 and MAX_RETRIES_REACHED for any other value.
 */
package app.events.db;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class CursorStatusUpdater implements EventStore.DbCallback {
    public final int $r8$classId;
    public final EventStore store;

    public CursorStatusUpdater(EventStore eventStore, int i) {
        this.$r8$classId = i;
        this.store = eventStore;
    }

    @Override // app.events.db.EventStore.DbCallback
    public final Object apply(Object obj) {
        // Each call reads the cursor through to its end and returns null.
        switch (this.$r8$classId) {
            case 0:
                EventStore eventStore = this.store;
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    eventStore.markFailed(cursor.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
                }
                break;
            default:
                EventStore eventStore2 = this.store;
                Cursor cursor2 = (Cursor) obj;
                while (cursor2.moveToNext()) {
                    eventStore2.markFailed(cursor2.getInt(0), LogEventDropped.Reason.MAX_RETRIES_REACHED, cursor2.getString(1));
                }
                break;
        }
        return null;
    }
}
