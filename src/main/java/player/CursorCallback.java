package player;

import android.database.Cursor;

import metrics.DropReport;
import store.SqliteEventStore;

/** Reads (count, transport name) rows of events that reached the retry limit and records them as dropped. */
public final class CursorCallback implements SqliteEventStore.Function<Cursor, Object> {
    public final SqliteEventStore store;

    public CursorCallback(SqliteEventStore store) {
        this.store = store;
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            // Column 0 is the count and column 1 the transport name; each row is recorded once.
            store.recordDropped(cursor.getInt(0), DropReport.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        // The callback is used for its effect; its result is null.
        return null;
    }
}
