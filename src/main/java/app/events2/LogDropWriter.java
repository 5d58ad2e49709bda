/*
 * Records dropped log events. As a DAO operation it forwards key, value and count to addDrop. As a
 * database function it keeps one row per log source and reason in log_event_dropped and adds the
 * count to that row's total.
 */
package app.events2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import media.DropChecks;
import metrics.DropReport;
import store.SqliteEventStore;
import transport.Format;
import util.Transactions.Operation;

public final class LogDropWriter implements Operation, SqliteEventStore.Function {
  public final Object first;
  public final Object second;
  public final long count;

  public LogDropWriter(Object first, Object second, long count) {
    this.first = first;
    this.second = second;
    this.count = count;
  }

  public void accept(Object listener) {
    EventDao.Key key = (EventDao.Key) this.first;
    Object value = this.second;
    long count = this.count;
    EventDao eventDao = (EventDao) listener;
    eventDao.addDrop(key, value, count);
  }

  public Object apply(Object obj) {
    String logSource = (String) this.first;
    DropReport.Reason reason = (DropReport.Reason) this.second;
    long count = this.count;
    SQLiteDatabase database = (SQLiteDatabase) obj;
    Format format = SqliteEventStore.LOGGER;
    // an existing row for this source and reason is incremented, otherwise a new one is inserted
    if (!(Boolean) SqliteEventStore.readCursor(database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
        new String[]{logSource, Integer.toString(reason.number)}), DropChecks.EXISTS)) {
      ContentValues values = new ContentValues();
      values.put("log_source", logSource);
      values.put("reason", Integer.valueOf(reason.number));
      values.put("events_dropped_count", Long.valueOf(count));
      database.insert("log_event_dropped", null, values);
    } else {
      // For example, a row holding 5 with a count of 3 ends at 8. The count is placed in the SQL
      // text, while source and reason stay bound parameters.
      database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count
          + " WHERE log_source = ? AND reason = ?", new String[]{logSource, Integer.toString(reason.number)});
    }
    return null;
  }
}
