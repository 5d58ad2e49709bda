/*
 * Captures a key and an exception and forwards them to failWith on the EventDao listener; the
 * listener is cast without a check.
 */
package app.events2;

import util.Transactions.Operation;

public final class ExceptionCallback implements Operation {
  public final EventDao.Key key;
  public final Exception error;

  public ExceptionCallback(EventDao.Key key, Exception error) {
    this.key = key;
    this.error = error;
  }

  public final void accept(Object listener) {
    EventDao.Key key = this.key;
    Exception error = this.error;
    EventDao eventDao = (EventDao) listener;
    eventDao.failWith(key, error);
  }
}
