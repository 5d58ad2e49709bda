/*
 * Captures a key and a State and applies the state through setState on the EventDao listener;
 * other listener types fail the cast.
 */
package app.events2;

import media.State;
import util.Transactions.Operation;

public final class ModelCallback implements Operation {
  public final EventDao.Key key;
  public final State state;

  public ModelCallback(EventDao.Key key, State state) {
    this.key = key;
    this.state = state;
  }

  public final void accept(Object listener) {
    EventDao.Key key = this.key;
    State state = this.state;
    EventDao eventDao = (EventDao) listener;
    eventDao.setState(key, state);
  }
}
