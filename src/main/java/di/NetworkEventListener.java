package di;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.EventListener;

import timber.log.Timber;

/**
 * Logs how long each call of the client took, or why it failed. One instance serves every call,
 * so the start times are kept in a concurrent map.
 */
public final class NetworkEventListener extends EventListener {
    private final Map<Call, Long> startTimes = new ConcurrentHashMap<>();

    @Override
    public void callStart(Call call) {
        startTimes.put(call, System.nanoTime());
    }

    @Override
    public void callEnd(Call call) {
        Timber.tag("Network").d("%s done in %d ms", call.request().url(), elapsedMillis(call));
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        Timber.tag("Network").w(ioe, "%s failed after %d ms", call.request().url(), elapsedMillis(call));
    }

    private long elapsedMillis(Call call) {
        // remove, not get, keeps the map from growing. A call with no recorded start reports 0 ms.
        Long start = startTimes.remove(call);
        // The nanosecond difference is divided by 1,000,000 and truncated: 2,500,000 ns gives 2
        // ms.
        return start == null ? 0L : (System.nanoTime() - start) / 1000000L;
    }
}
