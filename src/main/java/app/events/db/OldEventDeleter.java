/*
 * Deletes events older than cutoffMs and returns the number of rows deleted, after first reporting
 * per-transport counts of those events as too-old drops.
 */
package app.events.db;

import android.database.sqlite.SQLiteDatabase;

import app.campaign2.CartRepository;

public final class OldEventDeleter implements EventStore.DbCallback, CartRepository.Mapper {
    public final long cutoffMs;
    public final Object store;

    public OldEventDeleter(long cutoffMs, Object store) {
        this.store = store;
        this.cutoffMs = cutoffMs;
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.store;
        long cutoff = this.cutoffMs;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        String[] args = {String.valueOf(cutoff)};
        // The count runs before the delete and uses the same cutoff, so it sees exactly the rows
        // about to go; in the other order it would find none.
        EventStore.forEachRow(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new CursorStatusUpdater(eventStore, 0));
        return Integer.valueOf(database.delete("events", "timestamp_ms < ?", args));
    }
}
