/*
 * Builds one of each Operation class around a shared key and feeds them in array order to a proxy
 * EventDao that records every call. The whole recorded sequence is then compared with the expected
 * one. Several operations make more than one DAO call. DbCleanupOperation and DbOperation pick
 * different calls by their last int argument.
 */
package app.events2;

import androidx.media3.common.Format;
import androidx.media3.common.VideoSize;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.Config;
import media.Event;
import media.EventBatch;
import media.Query;
import media.State;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import text.Captions;
import util.Transactions.Operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class EventReplayTest {
    /**
     * Only its identity matters: the proxy asserts that each DAO call gets this exact object
     * first.
     */
    private final EventDao.Key key = new EventDao.Key();
    private final List<List<Object>> calls = new ArrayList<>();
    // records each call as its name and the arguments after the key
    private final EventDao dao = (EventDao) Proxy.newProxyInstance(EventDao.class.getClassLoader(),
        new Class<?>[]{EventDao.class}, (proxy, method, args) -> {
            assertSame(key, args[0]);
            List<Object> call = new ArrayList<>(Arrays.asList(args));
            call.set(0, method.getName());
            calls.add(call);
            return null;
        });

    /**
     * Arrays.asList compares equal to the recorded ArrayList element by element, since List
     * equality ignores the list class.
     */
    private static List<Object> call(Object... parts) {
        return Arrays.asList(parts);
    }

    @Test
    public void eachOperationDeliversItsEventsInOrder() {
        Format format = new Format.Builder().setId("f").build();
        VideoSize size = new VideoSize(640, 480, 90, 1.5f);
        Exception error = new Exception("e");
        EventBatch batch = new EventBatch();
        Event event = new Event();
        State state = new State();
        Query query = new Query();
        Config config = new Config();
        Captions captions = new Captions();
        List<String> styles = List.of("s");
        Operation[] operations = {new ConfigAdapter(key), new CursorMapper(key), new DbCleanupOperation(key, format, null, 0),
            new DbCleanupOperation(key, null, null, 1), new DbOperation(key, batch, 0), new DbOperation(key, size, 1),
            new DelegateCallback(key, batch), new ErrorCallback(key, error), new EventCallback(key, format, null),
            new ExceptionCallback(key, error), new ExceptionFetcher(key, error), new FileReadyHandler(key, event),
            new IntCallback(key, 3), new LogDropWriter(key, "out", 7), new ModelCallback(key, state),
            new ModelFetcher(key, captions), new NamedStringCallback(key, "n"), new ParamCallback(key, query),
            new ProgressCallback(key, 2), new StorageCallback(key, config), new StringCallback(key, "s"),
            new StringDurationCallback(key, "v", 5, 9), new StringTimedCallback(key, "a", 5, 9),
            new TaskResultHandler(key, null), new TimedCallback(key, 4), new TimedCodeCallback(key, 4, 2),
            new PickerClickHandler(key, 5), new StyleClickHandler(key, styles)};
        // Every operation writes to the same calls list, so the expected list is their calls laid
        // end to end.
        for (Operation operation : operations) {
            operation.accept(dao);
        }
        // Traced: DbCleanupOperation with 0 sends saveContext, attachContext and markContext(2),
        // and with 1 only attachMedia. DbOperation with 1 sends the VideoSize, then its fields
        // 640, 480, 90 and 1.5. IntCallback resets before it sets 3. Values such as 7, 5, 9 and 4
        // come back as Long, which List equality tells apart from Integer. (Object) null keeps
        // store's argument as one null element rather than a null array.
        assertEquals(Arrays.asList(call("clear"), call("clearMap"), call("saveContext", format),
            call("attachContext", format, null), call("markContext", 2, format), call("attachMedia", null, null),
            call("saveBatch", batch), call("savePayload", size), call("saveFields", 640, 480, 90, 1.5f),
            call("setOptions", batch), call("reportError", error), call("saveEvents", format),
            call("attachEvents", format, null), call("markContext", 1, format), call("failWith", error),
            call("failFetch", error), call("attach", event), call("resetCount"), call("setCount", 3),
            call("addDrop", "out", 7L), call("setState", state), call("fetch", captions), call("unlogString", "n"),
            call("setParams", query), call("setStatus", 2), call("setConfig", config), call("logString", "s"),
            call("clearStart", "v", 5L), call("updateEnd", "v", 9L, 5L), call("markState", 2, "v", 5L),
            call("markStart", "a", 5L), call("markEnd", "a", 9L, 5L), call("markState", 1, "a", 5L),
            call("store", (Object) null), call("storeCount", 1, null), call("recordTime", 4L),
            call("recordTimedCode", 4L, 2), call("setPosition", 5), call("setStyles", styles)), calls);
    }
}
