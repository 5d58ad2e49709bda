/*
 * Tests small adapters that wrap one collaborator and forward a callback to it. ConfigAdapter is
 * built here around a Clock, an OptionalValue or a RemoteConfigManager; the others are
 * FileReadyHandler, TaskResultHandler and LogSessionHolder. Each test constructs the adapter,
 * fires its callback once and inspects the collaborator.
 */
package app.events2;

import android.media.metrics.LogSessionId;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import deferred.ReadyHandler;
import loader.Fetcher;
import loader.Source;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import provider.OptionalValue;
import remote.ConfigValue;
import timing.Clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    @Test
    public void configAdapterConvertsTimeToASampleWithinTheStream() {
        ConfigAdapter adapter = new ConfigAdapter(new Clock(44100, 88200));
        // 0.5 s at 44100 samples per second is 22050. 3 s would be 132300, clamped to 88199, one
        // below 88200. A negative time clamps to 0.
        assertEquals(22050, adapter.convert(500000));
        assertEquals(88199, adapter.convert(3000000));
        assertEquals(0, adapter.convert(-5));
    }

    @Test
    public void readyHandlersWaitOnlyWhileNoSourceIsThere() {
        OptionalValue optional = new OptionalValue();
        ReadyHandler first = new ReadyHandler() {};
        // With no delegate yet, the handler waits in optional.handlers. Once delegate is set, the
        // next handler goes straight to it and is not queued.
        new ConfigAdapter(optional).onReady(first);
        List<ReadyHandler> registered = new ArrayList<>();
        optional.delegate = registered::add;
        ReadyHandler second = new ReadyHandler() {};
        new ConfigAdapter(optional).onReady(second);
        assertEquals(List.of(first), optional.handlers);
        assertEquals(List.of(second), registered);
    }

    @Test
    public void remoteConfigSuccessReachesTheManager() {
        RemoteConfigManager manager = new RemoteConfigManager();
        new ConfigAdapter(manager).onSuccess(Boolean.TRUE);
        assertEquals(Boolean.TRUE, manager.fetched);
    }

    @Test
    public void fileReadyFillsTheTaskBeforeItsDoneRuns() {
        Fetcher.Task task = new Fetcher.Task();
        Source source = new Source();
        File file = new File("model.tflite");
        List<File> seen = new ArrayList<>();
        // onDone checks that task.source and task.file were already filled when it runs.
        task.onDone = () -> seen.add(task.source == source ? task.file : null);
        new FileReadyHandler(task, source).onFileReady(file);
        assertEquals(List.of(file), seen);
        // A task with no onDone must not make onFileReady throw.
        new FileReadyHandler(new Fetcher.Task(), source).onFileReady(file);
    }

    @Test
    public void scheduleResultCompletesTheTaskWithTheValueOrTheError() {
        ConfigValue value = new ConfigValue();
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        // A null error completes the task with the stored value; a non-null one fails it with that
        // exception.
        new TaskResultHandler(done, value).onResult(null);
        assertSame(value, done.getTask().getResult());
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        Exception error = new Exception("schedule");
        new TaskResultHandler(failed, value).onResult(error);
        assertSame(error, failed.getTask().getException());
    }

    @Test
    public void logSessionHolderKeepsItsSessionAndNeedsOneFromApi31() {
        assertSame(LogSessionId.LOG_SESSION_ID_NONE, new LogSessionHolder(LogSessionId.LOG_SESSION_ID_NONE).getSession());
        // Built without a session, it throws IllegalStateException.
        assertThrows(IllegalStateException.class, LogSessionHolder::new);
    }
}
