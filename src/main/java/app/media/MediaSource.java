package app.media;

import android.os.Handler;

import androidx.media3.common.Timeline;
import androidx.media3.datasource.TransferListener;

import app.events2.LogSessionHolder;

import drm.DrmSessionEventListener;

/**
 * A source of media whose timeline goes to the listeners it was prepared with.
 */
public interface MediaSource {

    /**
     * Checks the source for errors met while preparing.
     */
    void checkSourceInfo();

    void prepare(SourceInfoListener caller, TransferListener transferListener, LogSessionHolder logSessionHolder);

    void enable(SourceInfoListener caller);

    void disable(SourceInfoListener caller);

    void release(SourceInfoListener caller);

    void addEventListener(Handler handler, MediaSourceEventListener listener);

    void removeEventListener(MediaSourceEventListener listener);

    void addDrmEventListener(Handler handler, DrmSessionEventListener listener);

    void removeDrmEventListener(DrmSessionEventListener listener);

    /**
     * Receives the timeline of a source it prepared.
     */
    interface SourceInfoListener {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline);
    }

    /**
     * Names one period of a source's timeline by the period's uid.
     */
    final class MediaPeriodId {
        /**
         * Must not be null: equals and hashCode call it directly.
         */
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }

        @Override
        public boolean equals(Object obj) {
            // Ids are equal when their period uids are equal, so an id can key a map by period.
            return obj instanceof MediaPeriodId && periodUid.equals(((MediaPeriodId) obj).periodUid);
        }

        @Override
        public int hashCode() {
            return periodUid.hashCode();
        }
    }
}
