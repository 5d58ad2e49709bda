/*
 * Replays a named, timed interval onto an EventDao listener; it starts the interval where the
 * duration callback clears it.
 */
package app.events2;

import util.Transactions.Operation;

public final class StringTimedCallback implements Operation {
  public final EventDao.Key key;
  public final String name;
  public final long time;
  public final long elapsed;

  public StringTimedCallback(EventDao.Key key, String name, long time, long elapsed) {
    this.key = key;
    this.name = name;
    this.time = time;
    this.elapsed = elapsed;
  }

  public final void accept(Object listener) {
    EventDao.Key key = this.key;
    String name = this.name;
    long time = this.time;
    long elapsed = this.elapsed;
    EventDao eventDao = (EventDao) listener;
    // The calls run as markStart, markEnd with elapsed before time, then markState with 1, where
    // StringDurationCallback uses 2 for the same final step.
    eventDao.markStart(key, name, time);
    eventDao.markEnd(key, name, elapsed, time);
    eventDao.markState(key, 1, name, time);
  }
}
