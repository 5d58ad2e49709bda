package media;

import android.database.Cursor;

import store.SqliteEventStore;

/** Whether a query found a row. */
public final class RowChecks {
    /**
     * This moves the cursor onto the first row; it is true only when one exists.
     */
    public static final SqliteEventStore.Function<Cursor, Boolean> EXISTS = Cursor::moveToNext;
}
