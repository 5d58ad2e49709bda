/*
 * Carries two values and a mode. As a DAO operation it saves either a batch or a video size
 * payload. As a database function it reports whether any event exists for a destination.
 */
package app.events2;

import android.database.sqlite.SQLiteDatabase;

import media.EventBatch;
import androidx.media3.common.VideoSize;
import media.RowChecks;
import runtime.Destination;
import store.SqliteEventStore;
import transport.Format;
import util.Transactions.Operation;

public final class DbOperation implements Operation, SqliteEventStore.Function {
  public final int mode;
  public final Object first;
  public final Object second;

  public DbOperation(Object first, Object second, int mode) {
    this.mode = mode;
    this.first = first;
    this.second = second;
  }

  public void accept(Object listener) {
    // mode 0 carries a batch, any other mode a payload
    switch (this.mode) {
      case 0:
        EventDao.Key batchKey = (EventDao.Key) this.first;
        EventBatch eventBatch = (EventBatch) this.second;
        EventDao eventDao = (EventDao) listener;
        eventDao.saveBatch(batchKey, eventBatch);
        break;
      default:
        EventDao.Key key = (EventDao.Key) this.first;
        VideoSize payload = (VideoSize) this.second;
        EventDao eventDao2 = (EventDao) listener;
        eventDao2.savePayload(key, payload);
        // The payload is saved whole and then again as four separate fields: width, height,
        // unapplied rotation degrees and pixel aspect ratio.
        eventDao2.saveFields(key, payload.width, payload.height, payload.unappliedRotationDegrees, payload.pixelWidthHeightRatio);
        break;
    }
  }

  public Object apply(Object value) {
    SqliteEventStore store = (SqliteEventStore) this.first;
    Destination destination = (Destination) this.second;
    SQLiteDatabase database = (SQLiteDatabase) value;
    Format format = SqliteEventStore.LOGGER;
    // If the store finds no context id for the destination, the answer is false and the event
    // query never runs.
    Long contextId = store.findContextId(database, destination);
    // Otherwise the id is bound as a string parameter, LIMIT 1 stops at the first match, and
    // RowChecks.EXISTS turns the cursor into the Boolean returned.
    return contextId == null ? Boolean.FALSE
        : (Boolean) SqliteEventStore.readCursor(store.getDatabase()
        .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), RowChecks.EXISTS);
  }

}
