/*
 * Keeps events in SQLite so they outlive the process until sent. Destinations live in
 * transport_contexts, each event points at its destination, and each metadata row points at its
 * event, so deleting an event takes its metadata with it. Reads go through readCursor, which
 * closes the cursor afterward, and multi-step work runs in inTransaction so it commits as one unit
 * or rolls back. Dropped-event counts sit in their own table.
 */
package store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.events2.CursorMapper;
import app.events2.DbOperation;
import app.events2.LogDropWriter;
import metrics.DropReport;
import runtime.Destination;
import transport.Format;

/** The event store over an SQLite database: destinations, their events with metadata, and drop counts. */
public final class SqliteEventStore implements EventStore {
    public static final Format LOGGER = new Format();
    // events are kept a week at most
    private static final long MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000;

    private final SQLiteOpenHelper helper;

    public SqliteEventStore(Context context) {
        helper = new SQLiteOpenHelper(context, "events.db", null, 1) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                // SQLite leaves foreign keys off by default; without this the ON DELETE CASCADE
                // clauses below would never remove the metadata of deleted events.
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                    + " priority INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                    + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, num_attempts INTEGER NOT NULL DEFAULT 0,"
                    + " FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)");
                db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
                    + " name TEXT NOT NULL, value TEXT NOT NULL,"
                    + " FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
                // The composite primary key keeps one counter row per log source and reason pair.
                db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                    + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Reads the cursor with the function, then closes it. */
    public static <T> T readCursor(Cursor cursor, Function<Cursor, T> function) {
        // The finally closes the cursor even when the function throws, so the function must be
        // done with the cursor before it returns.
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper opens the database on the first call, running onCreate when the file is
        // new, and hands back the same open database afterward.
        return helper.getWritableDatabase();
    }

    /** The row id of the destination in transport_contexts, or null when it has none. */
    public Long findContextId(SQLiteDatabase db, Destination destination) {
        // Matches both backend name and priority, with the priority bound as text. An empty result
        // makes moveToNext false and yields null; if several rows match, only the first is read.
        return readCursor(db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? AND priority = ?",
            new String[]{destination.backendName, String.valueOf(destination.priority)}, null, null, null),
            cursor -> cursor.moveToNext() ? cursor.getLong(0) : null);
    }

    @Override
    public int cleanUp() {
        // Deletes events older than now minus 604,800,000 ms; the returned count is event rows
        // only, while their metadata rows go by cascade.
        return getDatabase().delete("events", "timestamp_ms < ?",
            new String[]{String.valueOf(System.currentTimeMillis() - MAX_AGE_MS)});
    }

    @Override
    public Iterable<Destination> loadActiveContexts() {
        // The join yields only destinations with at least one event, and DISTINCT turns a
        // destination with many events into one entry.
        return readCursor(getDatabase().rawQuery("SELECT DISTINCT t.backend_name, t.priority FROM transport_contexts AS t,"
            + " events AS e WHERE e.context_id = t._id", null), cursor -> {
            List<Destination> destinations = new ArrayList<>();
            while (cursor.moveToNext()) {
                destinations.add(new Destination(cursor.getString(0), cursor.getInt(1)));
            }
            return destinations;
        });
    }

    @Override
    public boolean hasPendingEvents(Destination destination) {
        return (Boolean) inTransaction(new DbOperation(this, destination, 0));
    }

    @Override
    public Map<Long, Set<Row>> loadEvents(Destination destination) {
        return inTransaction(db -> {
            Map<Long, Set<Row>> events = new LinkedHashMap<>();
            Long contextId = findContextId(db, destination);
            // A destination with no context row has no events, so the empty map is returned.
            if (contextId == null) {
                return events;
            }
            String[] id = {contextId.toString()};
            // Seeding a key for every event first keeps events without metadata in the result with
            // an empty set; ORDER BY _id plus the LinkedHashMap keeps ids ascending.
            readCursor(db.rawQuery("SELECT _id FROM events WHERE context_id = ? ORDER BY _id", id), cursor -> {
                while (cursor.moveToNext()) {
                    events.put(cursor.getLong(0), new HashSet<>());
                }
                return null;
            });
            readCursor(db.rawQuery("SELECT m.event_id, m.name, m.value FROM event_metadata AS m, events AS e"
                + " WHERE m.event_id = e._id AND e.context_id = ?", id), new CursorMapper(events));
            return events;
        });
    }

    @Override
    public void recordDropped(long count, DropReport.Reason reason, String logSource) {
        inTransaction(new LogDropWriter(logSource, reason, count));
    }

    private <T> T inTransaction(Function<SQLiteDatabase, T> function) {
        SQLiteDatabase db = getDatabase();
        // Committed only when setTransactionSuccessful is reached; if the function throws,
        // endTransaction in the finally rolls back every write it made.
        db.beginTransaction();
        try {
            T result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public interface Function<T, U> {
        U apply(T input);
    }

    /** One metadata entry of an event. */
    public static final class Row {
        public final String name;
        public final String value;

        public Row(String name, String value, Object unused) {
            this.name = name;
            this.value = value;
        }
    }
}
