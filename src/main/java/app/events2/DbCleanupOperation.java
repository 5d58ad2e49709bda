/*
 * Holds three untyped values and a mode. As a DAO operation it forwards player event data to an
 * EventDao. As a database function it runs an update, reads the rows of a query through a
 * CursorCallback bound to the store, then deletes events whose attempt count has reached 16. What
 * first, second and third mean depends on which interface is invoked.
 */
package app.events2;

import android.database.sqlite.SQLiteDatabase;

import player.CursorCallback;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import store.SqliteEventStore;
import transport.Format;
import util.Transactions.Operation;

public final class DbCleanupOperation implements Operation, SqliteEventStore.Function {
  public final int mode;
  public final Object first;
  public final Object second;
  public final Object third;

  public DbCleanupOperation(Object first, Object second, Object third, int mode) {
    this.mode = mode;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public void accept(Object listener) {
    // mode 0 carries an event context, any other mode load information
    switch (this.mode) {
      case 0:
        EventDao.Key contextKey = (EventDao.Key) this.first;
        androidx.media3.common.Format eventContext = (androidx.media3.common.Format) this.second;
        DecoderReuseEvaluation reuseResult = (DecoderReuseEvaluation) this.third;
        EventDao eventDao = (EventDao) listener;
        // Mode 0 makes three calls in a fixed order: save, attach with the reuse evaluation, then
        // markContext with the constant 2.
        eventDao.saveContext(contextKey, eventContext);
        eventDao.attachContext(contextKey, eventContext, reuseResult);
        eventDao.markContext(contextKey, 2, eventContext);
        break;
      default:
        EventDao.Key key = (EventDao.Key) this.first;
        LoadEventInfo loadInfo = (LoadEventInfo) this.second;
        MediaLoadData loadData = (MediaLoadData) this.third;
        EventDao eventDao2 = (EventDao) listener;
        eventDao2.attachMedia(key, loadInfo, loadData);
        break;
    }
  }

  /**
   * Both SQL strings come from the caller and are run without bound parameters. The update runs
   * before the select, so the select sees its effect on the same database handle.
   */
  public Object apply(Object value) {
    SqliteEventStore store = (SqliteEventStore) this.first;
    String updateSql = (String) this.second;
    String selectSql = (String) this.third;
    SQLiteDatabase database = (SQLiteDatabase) value;
    Format format = SqliteEventStore.LOGGER;
    database.compileStatement(updateSql).execute();
    SqliteEventStore.readCursor(database.rawQuery(selectSql, null), new CursorCallback(store));
    // The deletion runs after the read; for example, a row at 15 attempts survives while one at 16
    // is removed.
    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
    return null;
  }
}
