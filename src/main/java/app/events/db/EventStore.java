package app.events.db;

import android.database.Cursor;

/**
 * The SQLite store of queued analytics events (tables events and event_metadata). Its queries
 * hand their cursor or database to a DbCallback.
 */
public class EventStore {

    /** Work done on a cursor or a database; returns the result of the query it belongs to. */
    public interface DbCallback {
        Object apply(Object obj);
    }

    /** One name/value row of event_metadata. */
    public static final class MetadataEntry {
        public final String name;
        public final String value;

        public MetadataEntry(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /** Hands the cursor to callback and closes it afterwards, also when callback throws. */
    public static Object forEachRow(Cursor cursor, DbCallback callback) {
        try {
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
