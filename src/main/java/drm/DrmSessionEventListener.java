/*
 * Declares callbacks for the DRM session events of a media period, each a no-op by default, so a
 * listener overrides only the ones it needs. EventDispatcher holds a list of handler and listener
 * pairs plus one window index and period id. Each of its event methods wraps the matching callback
 * and hands it to every registered pair's handler. withParameters gives a dispatcher for another
 * window and period that keeps the same list, so listeners added or removed through any of these
 * dispatchers reach all of them.
 */
package drm;

import android.os.Handler;
import android.util.Pair;

import androidx.media3.common.util.Util;

import app.media.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * DRM session events of a source's periods.
 */
public interface DrmSessionEventListener {

    /**
     * state is passed through unchanged from EventDispatcher.drmSessionAcquired.
     */
    default void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int state) {
    }

    default void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
    }

    default void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onDrmSessionReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    /**
     * Posts each event, tagged with one window and period, to every listener on its handler.
     * Dispatchers built on the same listenerAndHandlers share the listeners.
     */
    final class EventDispatcher {
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;
        /**
         * Copy-on-write, so dispatch walks a snapshot: a pair added or removed during a dispatch
         * does not change the events that dispatch already sends.
         */
        public final CopyOnWriteArrayList<Pair<Handler, DrmSessionEventListener>> listenerAndHandlers;

        public EventDispatcher() {
            // Starts with an empty list, window index 0 and a null period id.
            this(new CopyOnWriteArrayList<>(), 0, null);
        }

        public EventDispatcher(CopyOnWriteArrayList<Pair<Handler, DrmSessionEventListener>> listenerAndHandlers, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.listenerAndHandlers = listenerAndHandlers;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        public EventDispatcher withParameters(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            // The same list object is handed on, not a copy.
            return new EventDispatcher(listenerAndHandlers, windowIndex, mediaPeriodId);
        }

        public void addEventListener(Handler handler, DrmSessionEventListener listener) {
            // Nothing stops duplicates, so a listener added twice gets each event twice.
            listenerAndHandlers.add(Pair.create(handler, listener));
        }

        public void removeEventListener(DrmSessionEventListener listener) {
            // Matches by identity and removes every pair for that listener, whatever its handler.
            listenerAndHandlers.removeIf(entry -> entry.second == listener);
        }

        public void drmSessionAcquired(int state) {
            dispatch(listener -> listener.onDrmSessionAcquired(windowIndex, mediaPeriodId, state));
        }

        public void drmKeysLoaded() {
            dispatch(listener -> listener.onDrmKeysLoaded(windowIndex, mediaPeriodId));
        }

        public void drmSessionManagerError(Exception error) {
            dispatch(listener -> listener.onDrmSessionManagerError(windowIndex, mediaPeriodId, error));
        }

        public void drmKeysRestored() {
            dispatch(listener -> listener.onDrmKeysRestored(windowIndex, mediaPeriodId));
        }

        public void drmKeysRemoved() {
            dispatch(listener -> listener.onDrmKeysRemoved(windowIndex, mediaPeriodId));
        }

        public void drmSessionReleased() {
            dispatch(listener -> listener.onDrmSessionReleased(windowIndex, mediaPeriodId));
        }

        private void dispatch(Consumer<DrmSessionEventListener> event) {
            for (Pair<Handler, DrmSessionEventListener> entry : listenerAndHandlers) {
                // Util.postOrRun runs the callback at once when the caller is already on the
                // handler's thread and otherwise posts it. The window index and period id are this
                // dispatcher's own.
                Util.postOrRun(entry.first, () -> event.accept(entry.second));
            }
        }
    }
}
