/*
 * Tracks which callers use a source and which of them are enabled, and turns changes in those sets
 * into calls to the subclass hooks. The first prepare, recognized by logSessionHolder still being
 * null, runs prepareSourceInternal; later ones go through enable. enableSources and disableSources
 * fire only when the enabled set turns non-empty or empty, and releasing the last caller resets
 * the state and calls releaseSources.
 */
package app.media;

import android.os.Handler;

import androidx.media3.datasource.TransferListener;

import app.events2.LogSessionHolder;

import drm.DrmSessionEventListener;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Keeps a source's callers and the enabled ones, and calls the subclass when the first caller
 * prepares it, when it turns enabled or disabled, and when the last caller releases it.
 */
public abstract class BaseSource implements MediaSource {
    /**
     * A list, so a caller prepared twice is held twice and must be released twice before the
     * source is released.
     */
    private final ArrayList<MediaSource.SourceInfoListener> callers = new ArrayList<>();
    public final HashSet<MediaSource.SourceInfoListener> enabledCallers = new HashSet<>();
    public final MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher = new MediaSourceEventListener.EventDispatcher();
    public final DrmSessionEventListener.EventDispatcher drmEventDispatcher = new DrmSessionEventListener.EventDispatcher();
    public LogSessionHolder logSessionHolder;

    /**
     * Prepares the source for its first caller.
     */
    public abstract void prepareSourceInternal(TransferListener transferListener);

    public abstract void prepareSources();

    public abstract void enableSources();

    public abstract void disableSources();

    public abstract void releaseSources();

    /**
     * Shares the listener list with mediaSourceEventDispatcher, so listeners added later still get
     * these events.
     */
    public final MediaSourceEventListener.EventDispatcher createEventDispatcher(MediaSource.MediaPeriodId mediaPeriodId) {
        return mediaSourceEventDispatcher.withParameters(0, mediaPeriodId, 0L);
    }

    @Override
    public final void checkSourceInfo() {
        prepareSources();
    }

    @Override
    public final void prepare(MediaSource.SourceInfoListener caller, TransferListener transferListener, LogSessionHolder logSessionHolder) {
        callers.add(caller);
        // The first caller is counted as enabled without enableSources; only prepareSourceInternal
        // runs for it.
        if (this.logSessionHolder == null) {
            this.logSessionHolder = logSessionHolder;
            enabledCallers.add(caller);
            prepareSourceInternal(transferListener);
        } else {
            enable(caller);
        }
    }

    @Override
    public final void enable(MediaSource.SourceInfoListener caller) {
        // Example: with {A} enabled, enable(B) only adds B; with none enabled, it also calls
        // enableSources.
        boolean wasDisabled = enabledCallers.isEmpty();
        enabledCallers.add(caller);
        if (wasDisabled) {
            enableSources();
        }
    }

    @Override
    public final void disable(MediaSource.SourceInfoListener caller) {
        boolean wasEnabled = !enabledCallers.isEmpty();
        enabledCallers.remove(caller);
        if (wasEnabled && enabledCallers.isEmpty()) {
            disableSources();
        }
    }

    @Override
    public final void release(MediaSource.SourceInfoListener caller) {
        // While other callers remain, the released one is only disabled, which fires
        // disableSources if it was the last enabled caller.
        callers.remove(caller);
        if (!callers.isEmpty()) {
            disable(caller);
            return;
        }
        // Clearing this makes the next prepare count as a first prepare again.
        logSessionHolder = null;
        enabledCallers.clear();
        releaseSources();
    }

    @Override
    public final void addEventListener(Handler handler, MediaSourceEventListener listener) {
        mediaSourceEventDispatcher.addEventListener(handler, listener);
    }

    @Override
    public final void removeEventListener(MediaSourceEventListener listener) {
        mediaSourceEventDispatcher.removeEventListener(listener);
    }

    @Override
    public final void addDrmEventListener(Handler handler, DrmSessionEventListener listener) {
        drmEventDispatcher.addEventListener(handler, listener);
    }

    @Override
    public final void removeDrmEventListener(DrmSessionEventListener listener) {
        drmEventDispatcher.removeEventListener(listener);
    }
}
