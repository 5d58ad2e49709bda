/*
 * CompositeLoader is built from many kinds of argument plus an int, and each construction gives it
 * one role. It merges child loaders given as a ContinuableLoader or SequenceLoader array, and
 * dispatches HandlerResponse entries to a HandlerRegistry. It also hands an error or event to a
 * listener, or a request to an executor, and reads key/value rows from a content provider into a
 * map. The Loader class implements both loader interfaces on one shared state.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.collection.ArrayMap;

import config.ConfigSource;

import core.ErrorInfo;
import core.HandlerEntry;
import core.HandlerHost;
import core.HandlerResponse;
import core.PendingResult;
import core.RequestException;
import core.RequestExecutor;
import core.SequenceLoader;

import data.HandlerRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import remote.RemoteEvent;

@RunWith(RobolectricTestRunner.class)
public class CompositeLoaderTest {

    /** Starts one load when asked and then stays loading, as a sample stream's loader does. */
    static final class Loader implements ContinuableLoader, SequenceLoader {
        /**
         * A fixed position reported as both the buffered and the next load position; it never
         * advances.
         */
        final long next;
        boolean loading;
        long reevaluated = -1;

        Loader(long next) { this.next = next; }
        public long getBufferedPositionUs() { return next; }
        public long getNextLoadPositionUs() { return next; }
        public boolean continueLoading(long positionUs) {
            // True only on the first call, when a load actually starts.
            boolean started = !loading;
            loading = true;
            return started;
        }
        public boolean isLoading() { return loading; }
        public void reevaluate(long positionUs) { reevaluated = positionUs; }
        public long bufferedPositionUs() { return next; }
        public long nextLoadPositionUs() { return next; }
        public boolean continueLoadingUpTo(long positionUs) { return continueLoading(positionUs); }
        public boolean isLoadingData() { return loading; }
        public void reevaluateBuffer(long positionUs) { reevaluated = positionUs; }
    }

    @Test
    public void continuesOnlyTheEarliestLoadersAndReportsTheMinimum() {
        Loader first = new Loader(100);
        Loader later = new Loader(400);
        // The Long.MIN_VALUE child is left out of the minimum, so 100 is reported. No children at
        // all report Long.MIN_VALUE.
        CompositeLoader loader = new CompositeLoader(new ContinuableLoader[] {later, first, new Loader(Long.MIN_VALUE)}, 0);
        assertEquals(100, loader.getNextLoadPositionUs());
        assertEquals(100, loader.getBufferedPositionUs());
        assertFalse(loader.isLoading());
        // At 200 only the child at 100 starts, so the call reports progress. The second call
        // starts nothing and returns false.
        assertTrue(loader.continueLoading(200));
        assertTrue(first.loading);
        assertFalse(later.loading);
        assertTrue(loader.isLoading());
        assertFalse(loader.continueLoading(200));
        loader.reevaluate(50);
        // reevaluate passes its position on to the children, as the later one shows.
        assertEquals(50, later.reevaluated);
        assertEquals(Long.MIN_VALUE, new CompositeLoader(new ContinuableLoader[0], 0).getBufferedPositionUs());

        Loader behind = new Loader(100);
        Loader ahead = new Loader(400);
        CompositeLoader sequence = new CompositeLoader(new SequenceLoader[] {ahead, behind}, 0);
        assertEquals(100, sequence.nextLoadPositionUs());
        assertEquals(100, sequence.bufferedPositionUs());
        // Through the SequenceLoader methods, a target of 500 also starts the child at 400.
        assertTrue(sequence.continueLoadingUpTo(500));
        assertTrue(ahead.loading && sequence.isLoadingData());
        sequence.reevaluateBuffer(7);
        assertEquals(7, behind.reevaluated);
    }

    @Test
    public void dispatchesResponseEntriesAndDeliversEvents() throws Exception {
        List<Object> handled = new ArrayList<>();
        HandlerRegistry registry = new HandlerRegistry();
        registry.jsonHandlers.put("a", payload -> handled.add("json " + payload.optString("k")));
        registry.mapHandlers.put("a", values -> handled.add("map a"));
        registry.mapHandlers.put("b", values -> handled.add(values));
        JSONObject payload = new JSONObject().put("k", "v").put("n", 2);
        HandlerResponse response = new HandlerResponse(List.of(new HandlerEntry("a", payload), new HandlerEntry("b", payload), new HandlerEntry("c", payload)));
        // Entry a has both kinds of handler, and only the JSON one runs. b has only a map handler,
        // which gets every value as a string, so 2 becomes "2". c has no handler and is skipped.
        // apply returns the response it was given.
        assertSame(response, new CompositeLoader(new HandlerHost(registry), 5).apply(response));
        assertEquals(List.of("json v", Map.of("k", "v", "n", "2")), handled);

        List<ErrorInfo> errors = new ArrayList<>();
        new CompositeLoader(new RequestException("timed out"), 2).accept((core.ErrorListener) errors::add);
        // The RequestException reaches the listener as an ErrorInfo with code 12 and the
        // exception's message.
        assertEquals(12, errors.get(0).code);
        assertEquals("timed out", errors.get(0).message);
        RemoteEvent event = new RemoteEvent();
        List<RemoteEvent> events = new ArrayList<>();
        new CompositeLoader(event, 3).accept((remote.RemoteEventListener) events::add);
        assertEquals(List.of(event), events);

        PendingResult result = new PendingResult() { };
        // handle returns whatever PendingResult the executor gives.
        assertSame(result, new CompositeLoader((RequestExecutor) request -> result, 4).handle(null));
    }

    /** Answers every query with two key/value rows. */
    public static final class RowsProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns follow the caller's projection; the uri, selection and sort order are
            // ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"speed", "2"});
            cursor.addRow(new Object[] {"mode", "fast"});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void readsKeyValueRowsFromAContentProvider() {
        Robolectric.setupContentProvider(RowsProvider.class, "config.rows");
        ConfigSource source = new ConfigSource(RuntimeEnvironment.getApplication().getContentResolver(), Uri.parse("content://config.rows/flags"));
        Object values = new CompositeLoader(source, 6).get();
        // The rows arrive as an ArrayMap keyed by the first column. Map equality compares entries,
        // so it equals the Map.of.
        assertTrue(values instanceof ArrayMap);
        assertEquals(Map.of("speed", "2", "mode", "fast"), values);
    }
}
