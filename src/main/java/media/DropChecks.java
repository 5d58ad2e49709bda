package media;

import android.database.Cursor;

import store.SqliteEventStore;

/** Whether a drop count row exists already. */
public final class DropChecks {
    /**
     * This is true for any non-empty result and leaves the cursor where it was.
     */
    public static final SqliteEventStore.Function<Cursor, Boolean> EXISTS = cursor -> cursor.getCount() > 0;
}
