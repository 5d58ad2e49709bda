/*
 * Groups cursor rows into a caller-supplied map keyed by each row's first-column long id. As a DAO
 * operation it instead clears the map for a key, so the target is either that map or an
 * EventDao.Key, depending on which interface is used.
 */
package app.events2;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import store.SqliteEventStore;
import transport.Format;
import util.Transactions.Operation;

public final class CursorMapper implements Operation, SqliteEventStore.Function {
  public final Object target;

  public CursorMapper(Object target) {
    this.target = target;
  }

  public void accept(Object listener) {
    EventDao.Key key = (EventDao.Key) this.target;
    EventDao eventDao = (EventDao) listener;
    eventDao.clearMap(key);
  }

  public Object apply(Object value) {
    Map map = (Map) this.target;
    Cursor cursor = (Cursor) value;
    Format format = SqliteEventStore.LOGGER;
    while(cursor.moveToNext()) {
      long id = cursor.getLong(0);
      Set set = (Set) map.get(id);
      // The first row for an id creates its set, and later rows with that id join it; rows that
      // are equal under equals collapse in the HashSet.
      if (set == null) {
        set = new HashSet();
        map.put(id, set);
      }

      set.add(new SqliteEventStore.Row(cursor.getString(1), cursor.getString(2), null));
    }

    // The result lives in the map itself, so null is returned.
    return null;
  }
}
