/*
 * One adapter implements four callback interfaces over a single untyped target. Each method casts
 * that target to the type its interface expects: a Clock for time conversion, a
 * RemoteConfigManager for task success, an OptionalValue for ready handlers, or an EventDao.Key
 * for DAO operations. Only the method that matches the stored object may be called; any other
 * throws ClassCastException.
 */
package app.events2;

import com.google.firebase.perf.config.RemoteConfigManager;

import deferred.EmptySource;
import deferred.Pending;
import deferred.ReadyHandler;
import provider.OptionalValue;
import com.google.android.gms.tasks.OnSuccessListener;
import timing.Clock;
import timing.Source;
import util.Transactions.Operation;

public final class ConfigAdapter implements Source.Listener, Operation, Pending, OnSuccessListener {
  public final Object target;

  public ConfigAdapter(Object target) {
    this.target = target;
  }

  public long convert(long time) {
    return ((Clock) this.target).adjust(time);
  }

  public void onSuccess(Object value) {
    RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) value);
  }

  public void onReady(ReadyHandler handler) {
    OptionalValue optional = (OptionalValue) this.target;
    synchronized (optional) {
      // handlers added while nothing is available yet are kept for later delivery
      if (optional.delegate instanceof EmptySource) {
        optional.handlers.add(handler);
      }
      // The handler is also passed straight to the current delegate, still while the lock on the
      // OptionalValue is held.
      optional.delegate.onReady(handler);
    }
  }

  public void accept(Object listener) {
    EventDao.Key key = (EventDao.Key) target;
    EventDao eventDao = (EventDao) listener;
    eventDao.clear(key);
  }
}
