/*
 * Replays a key and a count onto an EventDao: resetCount runs first and setCount follows, so the
 * count is cleared before the stored value is applied.
 */
package app.events2;

import util.Transactions.Operation;

public final class IntCallback implements Operation {
  public final EventDao.Key key;
  public final int count;

  public IntCallback(EventDao.Key key, int count) {
    this.key = key;
    this.count = count;
  }

  public final void accept(Object listener) {
    EventDao.Key key = this.key;
    int count = this.count;
    EventDao eventDao = (EventDao) listener;
    eventDao.resetCount(key);
    eventDao.setCount(key, count);
  }
}
