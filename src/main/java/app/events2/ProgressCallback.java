/*
 * Captures a key and an int status and passes them to setStatus on the EventDao listener when
 * accepted.
 */
package app.events2;

import util.Transactions.Operation;

public final class ProgressCallback implements Operation {
  public final EventDao.Key key;
  public final int status;

  public ProgressCallback(EventDao.Key key, int status) {
    this.key = key;
    this.status = status;
  }

  public final void accept(Object listener) {
    EventDao.Key key = this.key;
    int status = this.status;
    EventDao eventDao = (EventDao) listener;
    eventDao.setStatus(key, status);
  }
}
