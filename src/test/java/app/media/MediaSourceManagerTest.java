/*
 * Exercises a composite media source built on MediaSourceManager. A subclass prepares two logging
 * children under string keys and rewrites their period ids, and one test drives it through
 * prepare, event forwarding, check, disable, a late add, enable and release. Events that children
 * fire through their own dispatchers should reach listeners on the composite with the window index
 * kept and the key folded into the period uid. After release the composite should hold no children
 * and forward nothing more.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.media3.common.Timeline;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import app.events2.LogSessionHolder;

import drm.DrmSessionEventListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaSourceManagerTest {

    /** A child that logs what its parent asks of it and fires events through its own dispatchers. */
    static final class Child implements MediaSource {
        /**
         * Records each lifecycle call in order, so a child's history can be compared whole, e.g.
         * prepare, check, disable, enable, release for child a.
         */
        final List<String> log = new ArrayList<>();
        final MediaSourceEventListener.EventDispatcher events = new MediaSourceEventListener.EventDispatcher();
        final DrmSessionEventListener.EventDispatcher drm = new DrmSessionEventListener.EventDispatcher();

        public void checkSourceInfo() { log.add("check"); }
        public void prepare(SourceInfoListener caller, TransferListener t, LogSessionHolder h) {
            log.add("prepare");
            // Reports a timeline synchronously inside prepare, so both keys are in the composite's
            // refreshed list by the time composite.prepare returns.
            caller.onSourceInfoRefreshed(this, Timeline.EMPTY);
        }
        public void enable(SourceInfoListener caller) { log.add("enable"); }
        public void disable(SourceInfoListener caller) { log.add("disable"); }
        public void release(SourceInfoListener caller) { log.add("release"); }
        /**
         * Listeners the composite registers on this child land in this dispatcher, which is how
         * events fired from the test reach the composite's own listeners.
         */
        public void addEventListener(Handler h, MediaSourceEventListener l) { events.addEventListener(h, l); }
        public void removeEventListener(MediaSourceEventListener l) { events.removeEventListener(l); }
        public void addDrmEventListener(Handler h, DrmSessionEventListener l) { drm.addEventListener(h, l); }
        public void removeDrmEventListener(DrmSessionEventListener l) { drm.removeEventListener(l); }
    }

    /** The caller's composite: prepares two children and tags their period ids with the key. */
    static final class Composite extends MediaSourceManager<String> {
        final Child a = new Child();
        final Child b = new Child();
        final List<String> refreshed = new ArrayList<>();

        @Override
        public void prepareSourceInternal(TransferListener transferListener) {
            // Both fields of MediaSourceManager are assigned before the prepareSource calls, so
            // they are already set when each child is prepared.
            handler = new Handler(Looper.myLooper());
            mediaClock = transferListener;
            prepareSource("a", a);
            prepareSource("b", b);
        }

        @Override
        public void onSourceInfoRefreshed(String key, MediaSource source, Timeline timeline) {
            refreshed.add(key);
        }

        @Override
        public MediaPeriodId resolveEventSource(String key, MediaPeriodId periodId) {
            // Pairs the key with the child's uid, so period "p" from the child under key "b"
            // reaches listeners as Pair{b p}.
            return new MediaPeriodId(Pair.create(key, periodId.periodUid));
        }
    }

    @Test
    public void preparesChildrenAndForwardsTheirEventsUnderTheirKeys() {
        Composite composite = new Composite();
        List<String> heard = new ArrayList<>();
        Handler handler = new Handler(Looper.myLooper());
        composite.addEventListener(handler, new MediaSourceEventListener() {
            @Override
            public void onLoadStarted(int window, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data) {
                heard.add("load " + window + " " + id.periodUid);
            }
        });
        composite.addDrmEventListener(handler, new DrmSessionEventListener() {
            @Override
            public void onDrmKeysLoaded(int window, MediaSource.MediaPeriodId id) {
                heard.add("keys " + window + " " + id.periodUid);
            }
        });
        // Ignores every callback; it only serves as the handle passed to prepare, disable, enable
        // and release.
        MediaSource.SourceInfoListener caller = (source, timeline) -> { };
        composite.prepare(caller, null, new LogSessionHolder(LogSessionId.LOG_SESSION_ID_NONE));
        // Keys come in the order prepareSource was called, showing each child reported its
        // timeline during prepare.
        assertEquals(List.of("a", "b"), composite.refreshed);
        assertEquals(List.of("prepare"), composite.a.log);
        // A second child under a key already in use is rejected.
        assertThrows(IllegalArgumentException.class, () -> composite.prepareSource("a", new Child()));

        LoadEventInfo info = new LoadEventInfo(LoadEventInfo.getNewId(), new DataSpec(Uri.EMPTY), 0);
        // Fired on child b's dispatcher with window 3; the composite keeps window 3 and rewrites
        // the uid, for loads and DRM key events alike.
        composite.b.events.withParameters(3, new MediaSource.MediaPeriodId("p"), 0).loadStarted(info, new MediaLoadData(1));
        composite.b.drm.withParameters(3, new MediaSource.MediaPeriodId("p")).drmKeysLoaded();
        assertEquals(List.of("load 3 Pair{b p}", "keys 3 Pair{b p}"), heard);

        composite.checkSourceInfo();
        composite.disable(caller);
        Child late = new Child();
        composite.prepareSource("c", late);
        // A child added while the composite is disabled is prepared and then disabled at once,
        // matching the composite's current state.
        assertEquals(List.of("prepare", "disable"), late.log);
        composite.enable(caller);
        composite.release(caller);
        assertEquals(List.of("prepare", "check", "disable", "enable", "release"), composite.a.log);
        // Release drops every child holder.
        assertTrue(composite.sourceHolders.isEmpty());
        // Fired after release through b's dispatcher; heard stays at two entries, so nothing is
        // forwarded any more.
        composite.b.events.loadStarted(info, new MediaLoadData(1));
        assertEquals(2, heard.size());
    }
}
