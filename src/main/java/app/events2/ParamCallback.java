/*
 * Captures a key and a Query and applies the query to an EventDao through setParams; listeners of
 * other types fail the cast.
 */
package app.events2;

import media.Query;
import util.Transactions.Operation;

public final class ParamCallback implements Operation {
  public final EventDao.Key key;
  public final Query query;

  public ParamCallback(EventDao.Key key, Query query) {
    this.key = key;
    this.query = query;
  }

  public final void accept(Object listener) {
    EventDao.Key key = this.key;
    Query query = this.query;
    EventDao eventDao = (EventDao) listener;
    eventDao.setParams(key, query);
  }
}
