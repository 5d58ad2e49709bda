/*
 * Captures a key, a time and an int code and forwards all three, in that order, to recordTimedCode
 * on the EventDao listener when accepted.
 */
package app.events2;

import util.Transactions.Operation;

public final class TimedCodeCallback implements Operation {
  public final EventDao.Key key;
  public final long time;
  public final int code;

  public TimedCodeCallback(EventDao.Key key, long time, int code) {
    this.key = key;
    this.time = time;
    this.code = code;
  }

  public final void accept(Object listener) {
    EventDao.Key key = this.key;
    long time = this.time;
    int code = this.code;
    EventDao eventDao = (EventDao) listener;
    eventDao.recordTimedCode(key, time, code);
  }
}
