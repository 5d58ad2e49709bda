package app.events2;

import media.EventContext;
import player.ReuseResult;
import util.Transactions.Operation;

public final class EventCallback implements Operation {
  public final EventDao.Key key;
  public final EventContext context;
  public final ReuseResult result;

  public EventCallback(EventDao.Key key, EventContext context, ReuseResult result) {
    this.key = key;
    this.context = context;
    this.result = result;
  }

  public final void accept(Object listener) {
    EventDao.Key key = this.key;
    EventContext context = this.context;
    ReuseResult result = this.result;
    EventDao eventDao = (EventDao) listener;
    // Saves and attaches before recording context state 1; DbCleanupOperation's context branch
    // records state 2 instead.
    eventDao.saveEvents(key, context);
    eventDao.attachEvents(key, context, result);
    eventDao.markContext(key, 1, context);
  }
}
