/*
 * Runs Uploader-driven operations against the real SQLite database of a SqliteEventStore, seeding
 * tables with raw inserts and reading results back as text. ExceptionFetcher answers whether a
 * destination has pending events, and ModelFetcher returns those events with their metadata.
 * StyleClickHandler adds to per-source drop counts, and DbCleanupOperation retires events tried
 * too often.
 */
package app.events2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runtime.Destination;
import store.SqliteEventStore;
import upload.Uploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StoreOperationsTest {
    private final SqliteEventStore store = new SqliteEventStore(RuntimeEnvironment.getApplication());
    private final SQLiteDatabase db = store.getDatabase();
    private final Uploader uploader = new Uploader(store, store);
    private final Destination destination = new Destination("cct", 1);

    /**
     * pairs alternate column name and value. Each value is stored in its string form, and SQLite
     * column affinity decides the stored type. Returns the new row id.
     */
    private long insert(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return db.insert(table, null, values);
    }

    private long event(long contextId, String transport, int attempts) {
        return insert("events", "context_id", contextId, "transport_name", transport, "timestamp_ms",
            System.currentTimeMillis(), "num_attempts", attempts);
    }

    /**
     * Flattens the result: columns are joined by commas and each row ends with a semicolon, e.g.
     * "src,5,3;". No rows gives an empty string.
     */
    private String rows(String sql) {
        StringBuilder text = new StringBuilder();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    text.append(cursor.getString(i)).append(i + 1 < cursor.getColumnCount() ? "," : ";");
                }
            }
        }
        return text.toString();
    }

    @Test
    public void fetchersAskTheStoreForTheDestinationsEvents() {
        long context = insert("transport_contexts", "backend_name", "cct", "priority", 1);
        insert("transport_contexts", "backend_name", "cct", "priority", 2);
        // With no events yet the answer is false, and a backend with no context is false too.
        assertEquals(Boolean.FALSE, new ExceptionFetcher(uploader, destination).execute());
        assertEquals(Boolean.FALSE, new ExceptionFetcher(uploader, new Destination("other", 1)).execute());
        long first = event(context, "t", 0);
        long second = event(context, "t", 0);
        insert("event_metadata", "event_id", first, "name", "k", "value", "v");
        insert("event_metadata", "event_id", first, "name", "k2", "value", "v2");
        assertEquals(Boolean.TRUE, new ExceptionFetcher(uploader, destination).execute());
        // Both events sit under the priority-1 context, so the destination with priority 2 finds
        // none.
        assertEquals(Boolean.FALSE, new ExceptionFetcher(uploader, new Destination("cct", 2)).execute());

        Map<Long, Set<SqliteEventStore.Row>> events =
            (Map<Long, Set<SqliteEventStore.Row>>) new ModelFetcher(uploader, destination).execute();
        assertEquals(2, events.size());
        // An event without metadata still gets an entry, with an empty set.
        assertEquals(Collections.emptySet(), events.get(second));
        Set<String> metadata = new TreeSet<>();
        for (SqliteEventStore.Row row : events.get(first)) {
            metadata.add(row.name + "=" + row.value);
        }
        // TreeSet orders k2=v2 before k=v because '2' sorts below '='.
        assertEquals("[k2=v2, k=v]", metadata.toString());
    }

    @Test
    public void droppedCountsAreInsertedThenAddedTo() {
        new StyleClickHandler(uploader, Map.of("src", 3)).execute();
        // The first write inserts src with 3. The second adds 2 to make 5 and inserts other with
        // 1.
        assertEquals("src,5,3;", rows("SELECT * FROM log_event_dropped"));
        new StyleClickHandler(uploader, Map.of("src", 2, "other", 1)).execute();
        assertEquals("other,5,1;src,5,5;", rows("SELECT * FROM log_event_dropped ORDER BY log_source"));
    }

    @Test
    public void cleanupBumpsAttemptsRecordsDropsAndRemovesSpentEvents() {
        long context = insert("transport_contexts", "backend_name", "cct", "priority", 1);
        long a = event(context, "a", 15);
        long b = event(context, "a", 15);
        long c = event(context, "b", 3);
        insert("event_metadata", "event_id", a, "name", "k", "value", "v");
        // The update takes a and b to 16 and c to 4. The count query finds two rows at 16 or more
        // under transport a. Those are recorded as dropped and deleted along with their metadata,
        // leaving only c.
        assertNull(new DbCleanupOperation(store, "UPDATE events SET num_attempts = num_attempts + 1",
            "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", 0).apply(db));
        assertEquals(c + ",4;", rows("SELECT _id, num_attempts FROM events"));
        assertEquals("", rows("SELECT * FROM event_metadata"));
        assertEquals("a,4,2;", rows("SELECT * FROM log_event_dropped"));
    }
}
