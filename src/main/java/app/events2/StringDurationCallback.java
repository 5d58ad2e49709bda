/*
 * Replays a named, timed interval onto an EventDao listener using the captured key, name, time and
 * elapsed values.
 */
package app.events2;

import util.Transactions.Operation;

public final class StringDurationCallback implements Operation {
  public final EventDao.Key key;
  public final String name;
  public final long time;
  public final long elapsed;

  public StringDurationCallback(EventDao.Key key, String name, long time, long elapsed) {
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
    // The calls run as clearStart, updateEnd, then markState with 2; updateEnd takes elapsed
    // before time, the reverse of the constructor's order.
    eventDao.clearStart(key, name, time);
    eventDao.updateEnd(key, name, elapsed, time);
    eventDao.markState(key, 2, name, time);
  }
}
