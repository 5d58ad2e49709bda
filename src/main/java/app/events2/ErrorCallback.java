/*
 * Captures a key and an exception and reports the error through reportError on the EventDao
 * listener; any other listener type causes a ClassCastException.
 */
package app.events2;

import util.Transactions.Operation;

public final class ErrorCallback implements Operation {
  public final EventDao.Key key;
  public final Exception error;

  public ErrorCallback(EventDao.Key key, Exception error) {
    this.key = key;
    this.error = error;
  }

  public final void accept(Object listener) {
    EventDao.Key key = this.key;
    Exception error = this.error;
    EventDao eventDao = (EventDao) listener;
    eventDao.reportError(key, error);
  }
}
