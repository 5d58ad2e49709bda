/*
 * Defines callbacks for load and format events of a source's periods, with empty defaults so a
 * listener overrides only what it needs. EventDispatcher keeps (handler, listener) pairs in a
 * copy-on-write list. Each event method wraps its callback in a lambda that carries the
 * dispatcher's window index and period id, and dispatch runs that lambda for every pair on the
 * pair's handler. withParameters makes a sibling dispatcher with other tags but the same list, so
 * a listener added through one is seen by all.
 */
package app.media;

import android.os.Handler;
import android.util.Pair;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Load and format events of a source's periods.
 */
public interface MediaSourceEventListener {

    default void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    default void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    /**
     * Posts each event, tagged with one window and period, to every listener on its handler. The
     * dispatchers made by withParameters share one listener list.
     */
    final class EventDispatcher {
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;
        private final CopyOnWriteArrayList<Pair<Handler, MediaSourceEventListener>> listenerAndHandlers;

        public EventDispatcher() {
            // The root dispatcher tags its events with window 0 and a null period id.
            this(new CopyOnWriteArrayList<>(), 0, null);
        }

        private EventDispatcher(CopyOnWriteArrayList<Pair<Handler, MediaSourceEventListener>> listenerAndHandlers, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.listenerAndHandlers = listenerAndHandlers;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        public EventDispatcher withParameters(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
            return new EventDispatcher(listenerAndHandlers, windowIndex, mediaPeriodId);
        }

        public void addEventListener(Handler handler, MediaSourceEventListener listener) {
            listenerAndHandlers.add(Pair.create(handler, listener));
        }

        public void removeEventListener(MediaSourceEventListener listener) {
            // Compares by identity and drops every pair holding this listener, whatever its
            // handler.
            listenerAndHandlers.removeIf(entry -> entry.second == listener);
        }

        public void loadStarted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            // Example: on a dispatcher from withParameters(0, id, 0), this reaches each listener's
            // onLoadStarted with windowIndex 0 and that id.
            dispatch(listener -> listener.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData));
        }

        public void loadCompleted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            dispatch(listener -> listener.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData));
        }

        public void loadCanceled(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            dispatch(listener -> listener.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData));
        }

        public void loadError(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            dispatch(listener -> listener.onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled));
        }

        public void downstreamFormatChanged(MediaLoadData mediaLoadData) {
            dispatch(listener -> listener.onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData));
        }

        private void dispatch(Consumer<MediaSourceEventListener> event) {
            // The copy-on-write list iterates over a snapshot, so adding or removing a listener
            // while events are going out does not disturb this loop.
            for (Pair<Handler, MediaSourceEventListener> entry : listenerAndHandlers) {
                // postOrRun calls the listener directly when the current thread is the handler's
                // looper thread; otherwise it posts the call to the handler.
                Util.postOrRun(entry.first, () -> event.accept(entry.second));
            }
        }
    }
}
