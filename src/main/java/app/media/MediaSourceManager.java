/*
 * Base for a source built from child media sources, each registered under a caller-chosen id by
 * prepareSource. Registration stores the child with its timeline listener and an EventForwarder,
 * attaches the forwarder on handler, and prepares the child; the prepare, enable, disable and
 * release overrides then apply to every stored child. Timeline updates reach the subclass through
 * onSourceInfoRefreshed with the child's id, and child load and DRM events are re-sent through
 * this source's dispatchers after resolveEventSource maps their period id. handler and
 * logSessionHolder must be set before prepareSource is called.
 */
package app.media;

import android.os.Handler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import androidx.media3.common.Timeline;

import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import drm.DrmSessionEventListener;

import app.events2.LogSessionHolder;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public abstract class MediaSourceManager<T> extends BaseSource {
    /**
     * Handler on which each child's forwarder is registered; prepareSource throws
     * NullPointerException if it is null.
     */
    public Handler handler;
    /**
     * Passed unchanged to each child's prepare call and not checked for null here.
     */
    public TransferListener mediaClock;
    /**
     * One entry per id; prepareSource rejects an id already present, and releaseSources empties
     * the map.
     */
    public final HashMap<T, MediaSourceManager.SourceEntry<T>> sourceHolders = new HashMap<>();

    @Override // app.media.BaseSource
    public void prepareSources() {
        for (MediaSourceManager.SourceEntry<T> entry : this.sourceHolders.values()) {
            entry.source.checkSourceInfo();
        }
    }

    @Override // app.media.BaseSource
    public void enableSources() {
        for (MediaSourceManager.SourceEntry<T> entry : this.sourceHolders.values()) {
            // Each child is enabled and disabled with entry.caller, the same listener it was
            // prepared with.
            entry.source.enable(entry.caller);
        }
    }

    @Override // app.media.BaseSource
    public void disableSources() {
        for (MediaSourceManager.SourceEntry<T> entry : this.sourceHolders.values()) {
            entry.source.disable(entry.caller);
        }
    }

    @Override // app.media.BaseSource
    public void releaseSources() {
        for (MediaSourceManager.SourceEntry<T> entry : this.sourceHolders.values()) {
            // Each child is released and both forwarder registrations removed before the map is
            // cleared, after which the same ids can be prepared again.
            entry.source.release(entry.caller);
            entry.source.removeEventListener(entry.forwarder);
            entry.source.removeDrmEventListener(entry.forwarder);
        }
        this.sourceHolders.clear();
    }

    /**
     * Called from the listener built in prepareSource, with the child's id, whenever that child
     * reports a timeline.
     */
    public abstract void onSourceInfoRefreshed(T t, MediaSource mediaSource, Timeline timeline);

    /**
     * Default keeps the child's period id; an override may map it, or return null so
     * shouldForwardEvent drops the event.
     */
    public MediaSource.MediaPeriodId resolveEventSource(T t, MediaSource.MediaPeriodId periodId) {
        return periodId;
    }

    public final void prepareSource(T t, MediaSource mediaSource) {
        // A duplicate id fails with IllegalArgumentException before anything is registered.
        Assertions.checkArgument(!this.sourceHolders.containsKey(t));
        // The lambda captures the id so refreshes from this child are reported with it.
        MediaSource.SourceInfoListener sourceInfoListener = (source, timeline) -> {
            MediaSourceManager.this.onSourceInfoRefreshed(t, source, timeline);
        };
        MediaSourceManager.EventForwarder eventForwarder = this.new EventForwarder(t);
        this.sourceHolders.put(t, new MediaSourceManager.SourceEntry<>(mediaSource, sourceInfoListener, eventForwarder));
        Handler handler = this.handler;
        Objects.requireNonNull(handler);
        mediaSource.addEventListener(handler, eventForwarder);
        Handler handler2 = this.handler;
        Objects.requireNonNull(handler2);
        mediaSource.addDrmEventListener(handler2, eventForwarder);
        TransferListener clock = this.mediaClock;
        LogSessionHolder sessionHolder = this.logSessionHolder;
        // A null session holder fails here, after the entry is already stored and the listeners
        // attached.
        Assertions.checkNotNull(sessionHolder);
        mediaSource.prepare(sourceInfoListener, clock, sessionHolder);
        // When no caller has enabled this source, the newly prepared child is disabled at once
        // with its own listener.
        if (this.enabledCallers.isEmpty()) {
            mediaSource.disable(sourceInfoListener);
        }
    }

    /**
     * Keeps what the lifecycle methods need per child: the source, the listener used as its
     * caller, and the forwarder to detach.
     */
    public static final class SourceEntry<T> {
        public final MediaSource source;
        public final MediaSource.SourceInfoListener caller;
        public final MediaSourceManager<T>.EventForwarder forwarder;

        public SourceEntry(MediaSource mediaSource, MediaSource.SourceInfoListener sourceInfoListener, MediaSourceManager<T>.EventForwarder eventForwarder) {
            this.source = mediaSource;
            this.caller = sourceInfoListener;
            this.forwarder = eventForwarder;
        }
    }

    public final class EventForwarder implements MediaSourceEventListener, DrmSessionEventListener {
        /**
         * Both dispatchers are cached and replaced in shouldForwardEvent when an event arrives for
         * another window index or period id.
         */
        public MediaSourceEventListener.EventDispatcher mediaEventListener;
        public DrmSessionEventListener.EventDispatcher drmEventListener;
        public final T sourceId;

        public EventForwarder(T t) {
            // Both start with no period id; the DRM dispatcher starts at window index 0.
            this.mediaEventListener = MediaSourceManager.this.createEventDispatcher((MediaSource.MediaPeriodId) null);
            this.drmEventListener = MediaSourceManager.this.drmEventDispatcher.withParameters(0, null);
            this.sourceId = t;
        }

        @Override // media.MediaSourceEventListener
        public void onLoadCanceled(int i, MediaSource.MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            // Every callback follows this shape: forward only when shouldForwardEvent accepts the
            // event, which also points the dispatcher at the right window and period.
            if (shouldForwardEvent(i, periodId)) {
                this.mediaEventListener.loadCanceled(loadEventInfo, adjustMediaLoadData(mediaLoadData));
            }
        }

        @Override // drm.DrmSessionEventListener
        public void onDrmSessionReleased(int i, MediaSource.MediaPeriodId periodId) {
            if (shouldForwardEvent(i, periodId)) {
                this.drmEventListener.drmSessionReleased();
            }
        }

        @Override // media.MediaSourceEventListener
        public void onDownstreamFormatChanged(int i, MediaSource.MediaPeriodId periodId, MediaLoadData mediaLoadData) {
            if (shouldForwardEvent(i, periodId)) {
                this.mediaEventListener.downstreamFormatChanged(adjustMediaLoadData(mediaLoadData));
            }
        }

        @Override // media.MediaSourceEventListener
        public void onLoadStarted(int i, MediaSource.MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            if (shouldForwardEvent(i, periodId)) {
                this.mediaEventListener.loadStarted(loadEventInfo, adjustMediaLoadData(mediaLoadData));
            }
        }

        @Override // media.MediaSourceEventListener
        public void onLoadError(int i, MediaSource.MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
            if (shouldForwardEvent(i, periodId)) {
                // The exception and flag pass through unchanged.
                this.mediaEventListener.loadError(loadEventInfo, adjustMediaLoadData(mediaLoadData), iOException, z);
            }
        }

        @Override // media.MediaSourceEventListener
        public void onLoadCompleted(int i, MediaSource.MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            if (shouldForwardEvent(i, periodId)) {
                this.mediaEventListener.loadCompleted(loadEventInfo, adjustMediaLoadData(mediaLoadData));
            }
        }

        @Override // drm.DrmSessionEventListener
        public void onDrmKeysRemoved(int i, MediaSource.MediaPeriodId periodId) {
            if (shouldForwardEvent(i, periodId)) {
                this.drmEventListener.drmKeysRemoved();
            }
        }

        @Override // drm.DrmSessionEventListener
        public void onDrmKeysRestored(int i, MediaSource.MediaPeriodId periodId) {
            if (shouldForwardEvent(i, periodId)) {
                this.drmEventListener.drmKeysRestored();
            }
        }

        @Override // drm.DrmSessionEventListener
        public void onDrmKeysLoaded(int i, MediaSource.MediaPeriodId periodId) {
            if (shouldForwardEvent(i, periodId)) {
                this.drmEventListener.drmKeysLoaded();
            }
        }

        @Override // drm.DrmSessionEventListener
        public void onDrmSessionManagerError(int i, MediaSource.MediaPeriodId periodId, Exception exc) {
            if (shouldForwardEvent(i, periodId)) {
                this.drmEventListener.drmSessionManagerError(exc);
            }
        }

        @Override // drm.DrmSessionEventListener
        public void onDrmSessionAcquired(int i, MediaSource.MediaPeriodId periodId, int state) {
            if (shouldForwardEvent(i, periodId)) {
                this.drmEventListener.drmSessionAcquired(state);
            }
        }

        // Maps the child's period id and refreshes both dispatchers when the window or period changed.
        public final boolean shouldForwardEvent(int i, MediaSource.MediaPeriodId periodId) {
            MediaSource.MediaPeriodId resolvedId;
            // An event without a period id is forwarded with null; a non-null id is mapped by
            // resolveEventSource, and a null result means the event is dropped.
            if (periodId != null) {
                resolvedId = MediaSourceManager.this.resolveEventSource(this.sourceId, periodId);
                if (resolvedId == null) {
                    return false;
                }
            } else {
                resolvedId = null;
            }
            MediaSourceManager<T> mediaSourceManager = MediaSourceManager.this;
            Objects.requireNonNull(mediaSourceManager);
            MediaSourceEventListener.EventDispatcher dispatcher = this.mediaEventListener;
            // The media dispatcher is rebuilt, with a time offset of 0, only when the window or
            // period differs. Example: cached at window 0 with no period, an event for window 1
            // builds a new dispatcher for window 1.
            if (dispatcher.windowIndex != i || !Util.areEqual(dispatcher.mediaPeriodId, resolvedId)) {
                this.mediaEventListener = mediaSourceManager.mediaSourceEventDispatcher.withParameters(i, resolvedId, 0L);
            }
            DrmSessionEventListener.EventDispatcher drmDispatcher = this.drmEventListener;
            if (drmDispatcher.windowIndex == i && Util.areEqual(drmDispatcher.mediaPeriodId, resolvedId)) {
                return true;
            }
            DrmSessionEventListener.EventDispatcher baseDispatcher = MediaSourceManager.this.drmEventDispatcher;
            // The new DRM dispatcher reuses the base dispatcher's registered listeners with the
            // event's window index and period id.
            this.drmEventListener = new DrmSessionEventListener.EventDispatcher(baseDispatcher.listenerAndHandlers, i, resolvedId);
            return true;
        }

        public final MediaLoadData adjustMediaLoadData(MediaLoadData mediaLoadData) {
            MediaSourceManager mediaSourceManager = MediaSourceManager.this;
            long startTimeMs = mediaLoadData.mediaStartTimeMs;
            Objects.requireNonNull(mediaSourceManager);
            MediaSourceManager mediaSourceManager2 = MediaSourceManager.this;
            long endTimeMs = mediaLoadData.mediaEndTimeMs;
            Objects.requireNonNull(mediaSourceManager2);
            // Returns the given object when both times equal its own fields; otherwise a copy
            // keeps every field but the two times.
            return (startTimeMs == mediaLoadData.mediaStartTimeMs && endTimeMs == mediaLoadData.mediaEndTimeMs) ? mediaLoadData : new MediaLoadData(mediaLoadData.dataType, mediaLoadData.trackType, mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.trackSelectionData, startTimeMs, endTimeMs);
        }
    }
}
