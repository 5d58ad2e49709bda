/*
 * Captures a key and a long time and passes both to recordTime on the EventDao listener when
 * accepted.
 */
package app.events2;

import util.Transactions.Operation;

public final class TimedCallback implements Operation {
  public final EventDao.Key key;
  public final long time;

  public TimedCallback(EventDao.Key key, long time) {
    this.key = key;
    this.time = time;
  }

  public final void accept(Object listener) {
    EventDao.Key key = this.key;
    long time = this.time;
    EventDao eventDao = (EventDao) listener;
    eventDao.recordTime(key, time);
  }
}
