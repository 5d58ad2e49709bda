/*
 * Captures a key and a text and passes both to unlogString on the EventDao listener when accepted.
 */
package app.events2;

import util.Transactions.Operation;

public final class NamedStringCallback implements Operation {
  public final EventDao.Key key;
  public final String text;

  public NamedStringCallback(EventDao.Key key, String text) {
    this.key = key;
    this.text = text;
  }

  public final void accept(Object listener) {
    EventDao.Key key = this.key;
    String text = this.text;
    EventDao eventDao = (EventDao) listener;
    eventDao.unlogString(key, text);
  }
}
