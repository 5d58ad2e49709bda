/*
 * Captures a key and a Config and, when accepted, applies that config to the EventDao listener
 * through setConfig.
 */
package app.events2;

import media.Config;
import util.Transactions.Operation;

public final class StorageCallback implements Operation {
  public final EventDao.Key key;
  public final Config config;

  public StorageCallback(EventDao.Key key, Config config) {
    this.key = key;
    this.config = config;
  }

  public final void accept(Object listener) {
    EventDao.Key key = this.key;
    Config config = this.config;
    EventDao eventDao = (EventDao) listener;
    eventDao.setConfig(key, config);
  }
}
