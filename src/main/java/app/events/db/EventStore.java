package app.events.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;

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

    /** How many events one load hands on. */
    public static final class Limits {
        public final int batchSize;

        public Limits(int batchSize) {
            this.batchSize = batchSize;
        }

        public int getBatchSize() {
            return this.batchSize;
        }
    }

    public final SQLiteDatabase database;
    public final Limits limits;

    public EventStore(SQLiteDatabase database, Limits limits) {
        this.database = database;
        this.limits = limits;
    }

    /** Up to limit events of the context's backend and priority, oldest first. */
    public ArrayList loadEvents(SQLiteDatabase database, TransportContext context, int limit) {
        ArrayList events = new ArrayList();
        Cursor cursor = database.rawQuery("SELECT e._id, e.transport_name, e.timestamp_ms, e.uptime_ms, e.payload_encoding, e.payload, e.code FROM events e JOIN transport_contexts c ON e.context_id = c._id WHERE c.backend_name = ? AND c.priority = ? ORDER BY e._id LIMIT ?",
                new String[]{context.getBackendName(), String.valueOf(PriorityMapping.toInt(context.getPriority())), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                EventInternal.Builder builder = EventInternal.builder().setTransportName(cursor.getString(1)).setEventMillis(cursor.getLong(2)).setUptimeMillis(cursor.getLong(3))
                        .setEncodedPayload(new EncodedPayload(Encoding.of(cursor.isNull(4) ? "proto" : cursor.getString(4)), cursor.getBlob(5)));
                if (!cursor.isNull(6)) {
                    builder.setCode(cursor.getInt(6));
                }
                events.add(PersistedEvent.create(cursor.getLong(0), context, builder.build()));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** Adds count dropped events of the transport under reason to the log_event_dropped table. */
    public void markFailed(int count, LogEventDropped.Reason reason, String transportName) {
        String[] args = {transportName, String.valueOf(reason.getNumber())};
        this.database.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)", args);
        this.database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[]{count, transportName, reason.getNumber()});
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
