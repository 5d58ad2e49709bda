/*
 * Captures a key and an event batch and, once given a listener, passes both to its setOptions; a
 * listener that is not an EventDao fails the cast.
 */
package app.events2;

import media.EventBatch;
import util.Transactions.Operation;

public final class DelegateCallback implements Operation {
  public final EventDao.Key key;
  public final EventBatch batch;

  public DelegateCallback(EventDao.Key key, EventBatch batch) {
    this.key = key;
    this.batch = batch;
  }

  public final void accept(Object listener) {
    EventDao.Key key = this.key;
    EventBatch batch = this.batch;
    EventDao eventDao = (EventDao) listener;
    eventDao.setOptions(key, batch);
  }
}
