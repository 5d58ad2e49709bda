/*
 * Captures a key, a media Format and a decoder reuse evaluation, and replays them onto an EventDao
 * listener.
 */
package app.events2;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import util.Transactions.Operation;

public final class EventCallback implements Operation {
  public final EventDao.Key key;
  public final Format context;
  public final DecoderReuseEvaluation result;

  public EventCallback(EventDao.Key key, Format context, DecoderReuseEvaluation result) {
    this.key = key;
    this.context = context;
    this.result = result;
  }

  public final void accept(Object listener) {
    EventDao.Key key = this.key;
    Format context = this.context;
    DecoderReuseEvaluation result = this.result;
    EventDao eventDao = (EventDao) listener;
    // The calls run in this order: save, attach with the evaluation, then markContext with the
    // constant 1, where the cleanup operation's mode 0 uses 2.
    eventDao.saveEvents(key, context);
    eventDao.attachEvents(key, context, result);
    eventDao.markContext(key, 1, context);
  }
}
