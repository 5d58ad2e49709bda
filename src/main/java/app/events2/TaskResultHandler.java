/*
 * Completes a task through its TaskCompletionSource when a result callback arrives; as a DAO
 * operation it instead stores decoder counters under a key.
 */
package app.events2;

import androidx.media3.exoplayer.DecoderCounters;
import remote.ConfigValue;
import com.google.android.gms.tasks.TaskCompletionSource;
import transport.ResultCallback;
import util.Transactions.Operation;

public final class TaskResultHandler implements ResultCallback, Operation {
  public final Object first;
  public final Object second;

  public TaskResultHandler(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  public void accept(Object listener) {
    EventDao.Key key = (EventDao.Key) this.first;
    DecoderCounters counters = (DecoderCounters) this.second;
    EventDao eventDao = (EventDao) listener;
    // The counters are stored first and then recorded with the constant 1.
    eventDao.store(key, counters);
    eventDao.storeCount(key, 1, counters);
  }

  public void onResult(Exception e) {
    TaskCompletionSource source = (TaskCompletionSource) this.first;
    ConfigValue value = (ConfigValue) this.second;
    // A non-null exception fails the task; otherwise the task resolves with the config value
    // captured at construction, since the callback itself carries only the error.
    if (e != null) {
      source.setException(e);
    } else {
      source.setResult(value);
    }
  }
}
