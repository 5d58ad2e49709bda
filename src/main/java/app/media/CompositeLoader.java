/*
 * Acts as one of several adapters, chosen by what values holds: a composite over an array of child
 * loaders, a handler-response dispatcher, an event deliverer, a request delegate or a config
 * reader. The loader methods combine children: positions take the minimum over children that do
 * not report Long.MIN_VALUE, and the continue-loading methods repeatedly advance the children that
 * are furthest behind. Each method casts values to the type it needs, so calling one that does not
 * match what was stored throws ClassCastException.
 */
package app.media;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import config.ConfigSource;
import config.ValueSource;

import core.ActionSink;
import core.ErrorInfo;
import core.ErrorListener;
import core.EventSink;
import core.EventSubscriber;
import core.HandlerEntry;
import core.HandlerHost;
import core.HandlerResponse;
import core.JsonHandler;
import core.MapHandler;
import core.PendingResult;
import core.Request;
import core.RequestException;
import core.RequestExecutor;
import core.RequestHandler;
import core.RequestListener;
import core.ResultMapper;
import core.SequenceLoader;

import data.HandlerRegistry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import remote.RemoteEvent;
import remote.RemoteEventListener;

public class CompositeLoader implements ContinuableLoader, ResultMapper, EventSink, RequestHandler, RequestListener, ActionSink, SequenceLoader, ValueSource {
    /**
     * Read only by accept, where 2 and 3 select a behavior; the no-argument constructor sets 8.
     */
    public final int type;
    /**
     * Holds the object each method casts to, such as a ContinuableLoader or SequenceLoader array,
     * a HandlerHost, a RequestException, a RemoteEvent, a RequestExecutor or a ConfigSource; the
     * no-argument constructor leaves it null.
     */
    public Object values;

    public CompositeLoader() {
        this.type = 8;
    }

    public CompositeLoader(Object obj, int i) {
        this.type = i;
        this.values = obj;
    }

    @Override
    public long bufferedPositionUs() {
        // Example: children reporting 5000, Long.MIN_VALUE and 3000 give 3000; if every child
        // reports Long.MIN_VALUE, or the array is empty, min stays at Long.MAX_VALUE and
        // Long.MIN_VALUE is returned.
        long min = Long.MAX_VALUE;
        for (SequenceLoader loader : (SequenceLoader[]) this.values) {
            long position = loader.bufferedPositionUs();
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position);
            }
        }
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        for (SequenceLoader loader : (SequenceLoader[]) this.values) {
            loader.reevaluateBuffer(positionUs);
        }
    }

    @Override
    public long nextLoadPositionUs() {
        long min = Long.MAX_VALUE;
        for (SequenceLoader loader : (SequenceLoader[]) this.values) {
            long position = loader.nextLoadPositionUs();
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position);
            }
        }
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    @Override
    public Object apply(Object obj) {
        HandlerHost host = (HandlerHost) this.values;
        HandlerResponse response = (HandlerResponse) obj;
        HandlerRegistry registry = host.registry;
        Objects.requireNonNull(registry);
        // The JSON map is checked first, so a name registered in both maps reaches only the JSON
        // handler, and names in neither map are skipped; the response is returned unchanged.
        for (HandlerEntry entry : (List<HandlerEntry>) response.body.entries) {
            if (registry.jsonHandlers.containsKey(entry.name)) {
                ((JsonHandler) registry.jsonHandlers.get(entry.name)).handle(entry.payload);
            } else if (registry.mapHandlers.containsKey(entry.name)) {
                MapHandler mapHandler = (MapHandler) registry.mapHandlers.get(entry.name);
                // Map handlers receive a flat copy of the payload, with each top-level value
                // turned into a string by optString.
                Map hashMap = new HashMap();
                JSONObject payload = entry.payload;
                Iterator<String> keys = payload.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    String optString = payload.optString(next);
                    if (optString != null) {
                        hashMap.put(next, optString);
                    }
                }
                mapHandler.handle(hashMap);
            }
        }
        return response;
    }

    @Override
    public void accept(Object obj) {
        // Type 2 reports the stored exception's message to an ErrorListener under error code 12,
        // type 3 hands the stored RemoteEvent to a RemoteEventListener, and any other type only
        // casts the argument.
        int i = this.type;
        if (i == 2) {
            RequestException exception = (RequestException) this.values;
            ((ErrorListener) obj).onError(ErrorInfo.create(12, exception.getMessage(), null));
        } else if (i == 3) {
            ((RemoteEventListener) obj).onRemoteEvent((RemoteEvent) this.values);
        } else {
            // Other types take no action.
            EventSubscriber subscriber = (EventSubscriber) obj;
        }
    }

    @Override
    public long getNextLoadPositionUs() {
        long min = Long.MAX_VALUE;
        for (ContinuableLoader continuableLoader : (ContinuableLoader[]) this.values) {
            long position = continuableLoader.getNextLoadPositionUs();
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position);
            }
        }
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    @Override
    public boolean continueLoading(long positionUs) {
        ContinuableLoader[] continuableLoaderArr = (ContinuableLoader[]) this.values;
        boolean anyProgress = false;
        // Each round finds the earliest next load position, advances every child that is at that
        // position or at or before positionUs, and repeats while some child made progress. Example
        // with positionUs 10000: children at 12000 and 15000 advance only the first; children at
        // 4000 and 8000 both advance.
        while (true) {
            long next = getNextLoadPositionUs();
            if (next == Long.MIN_VALUE) {
                break;
            }
            boolean progressed = false;
            for (ContinuableLoader continuableLoader : continuableLoaderArr) {
                // Each child is asked again rather than reusing the minimum, since children
                // advanced earlier in the round may have moved.
                long loaderNext = continuableLoader.getNextLoadPositionUs();
                if (loaderNext == next || (loaderNext != Long.MIN_VALUE && loaderNext <= positionUs)) {
                    progressed |= continuableLoader.continueLoading(positionUs);
                }
            }
            anyProgress |= progressed;
            if (!progressed) {
                // A round without progress ends the loop, so a child that keeps returning false
                // cannot make it spin; the result is true if any round progressed.
                return anyProgress;
            }
        }
        return anyProgress;
    }

    @Override
    public boolean isLoading() {
        // True as soon as one child is loading; an empty array gives false.
        for (ContinuableLoader continuableLoader : (ContinuableLoader[]) this.values) {
            if (continuableLoader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean continueLoadingUpTo(long positionUs) {
        // Same round-based advance as continueLoading, over SequenceLoader children and their
        // nextLoadPositionUs.
        SequenceLoader[] loaders = (SequenceLoader[]) this.values;
        boolean anyProgress = false;
        while (true) {
            long next = nextLoadPositionUs();
            if (next == Long.MIN_VALUE) {
                break;
            }
            boolean progressed = false;
            for (SequenceLoader loader : loaders) {
                long loaderNext = loader.nextLoadPositionUs();
                if (loaderNext == next || (loaderNext != Long.MIN_VALUE && loaderNext <= positionUs)) {
                    progressed |= loader.continueLoadingUpTo(positionUs);
                }
            }
            anyProgress |= progressed;
            if (!progressed) {
                return anyProgress;
            }
        }
        return anyProgress;
    }

    @Override
    public long getBufferedPositionUs() {
        long min = Long.MAX_VALUE;
        for (ContinuableLoader continuableLoader : (ContinuableLoader[]) this.values) {
            long position = continuableLoader.getBufferedPositionUs();
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position);
            }
        }
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    @Override
    public boolean isLoadingData() {
        for (SequenceLoader loader : (SequenceLoader[]) this.values) {
            if (loader.isLoadingData()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void reevaluate(long positionUs) {
        for (ContinuableLoader continuableLoader : (ContinuableLoader[]) this.values) {
            continuableLoader.reevaluate(positionUs);
        }
    }

    @Override
    public PendingResult handle(Request request) {
        return ((RequestExecutor) this.values).execute(request);
    }

    @Override
    public Object get() {
        ConfigSource source = (ConfigSource) this.values;
        // Reads rows through the ConfigSource's resolver, uri and fixed projection; column 0 is
        // taken as the key and column 1 as the value, and a null cursor or zero rows give an
        // immutable empty map.
        Cursor query = source.contentResolver.query(source.uri, ConfigSource.PROJECTION, null, null, null);
        if (query == null) {
            return Collections.emptyMap();
        }
        try {
            int count = query.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // Up to 256 rows go into an ArrayMap. Larger results use a HashMap sized to the row
            // count with load factor 1.0, so it does not resize while being filled.
            Map smallMap = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
            while (query.moveToNext()) {
                // A repeated key keeps the value from the later row.
                smallMap.put(query.getString(0), query.getString(1));
            }
            return smallMap;
        } finally {
            // The finally block closes the cursor on every path, including the zero-row return.
            query.close();
        }
    }
}
