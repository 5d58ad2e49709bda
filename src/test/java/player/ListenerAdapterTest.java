/*
 * Builds each adapter class directly and checks that it forwards the values it was built with to
 * the matching callback. The first test queues player events on a ListenerSet whose
 * iteration-finished hook is an adapter, then invokes two analytics callbacks. The second test
 * covers the nonce-recording continuation, a key-supplying holder, an event-store call and
 * breadcrumb registration through a connector. One class name serves different callbacks depending
 * on which constructor is used.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import ads.KeyResolver;
import ads.SiteKeyData;

import breadcrumbs.BreadcrumbProxy;
import breadcrumbs.ConnectorListener;

import connector.AnalyticsConnector;

import crumbs.BreadcrumbHandler;

import impressions.ImpressionRecorder;
import impressions.NonceResult;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import records.RecordStore;

import store.EventStore;

@RunWith(RobolectricTestRunner.class)
public class ListenerAdapterTest {

    @Test
    public void deliversPlayerEventsWithTheOwnersValues() {
        List<String> heard = new ArrayList<>();
        ExoPlayer player = new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
        PlayerImpl impl = new PlayerImpl(player);
        impl.mediaMetadata = new MediaMetadata.Builder().setTitle("Result").build();
        // The third ListenerSet argument runs after each flush of queued events, so this adapter
        // makes the onEvents call, and the test expects it to pass the ExoPlayer that impl wraps.
        ListenerSet<Player.Listener> listeners = new ListenerSet<>(Looper.getMainLooper(), Clock.DEFAULT, new ListenerAdapter5(impl));
        listeners.add(new Player.Listener() {
            public void onMediaMetadataChanged(MediaMetadata metadata) { heard.add("title " + metadata.title); }
            public void onEvents(Player from, Player.Events events) { heard.add("events " + (from == player) + " " + events.size()); }
            public void onPlayerStateChanged(boolean playWhenReady, int state) { heard.add("state " + playWhenReady + " " + state); }
            public void onPlaybackSuppressionReasonChanged(int reason) { heard.add("suppressed " + reason); }
            public void onPositionDiscontinuity(int reason) { heard.add("discontinuity " + reason); }
            public void onPositionDiscontinuity(Player.PositionInfo old, Player.PositionInfo now, int reason) {
                heard.add("from " + old.positionMs + " to " + now.positionMs);
            }
        });
        // playWhenReady true, STATE_READY (3) and suppression reason 1, which the two adapters
        // below split between the old state callback and the suppression callback.
        PlaybackInfo info = new PlaybackInfo(true, Player.STATE_READY, Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS);
        listeners.queueEvent(Player.EVENT_MEDIA_METADATA_CHANGED, new ListenerAdapter(impl));
        // Flag -1 still runs the event but adds nothing to the event flags, so onEvents later sees
        // three flags, not four.
        listeners.queueEvent(-1, new ListenerAdapter2(info));
        listeners.queueEvent(Player.EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED, new ListenerAdapter3(info));
        // Reason DISCONTINUITY_REASON_SEEK (1): the expected list shows both discontinuity
        // callbacks firing, the one-argument form first.
        listeners.queueEvent(Player.EVENT_POSITION_DISCONTINUITY, new ListenerAdapter4(Player.DISCONTINUITY_REASON_SEEK, position(1000), position(5000)));
        listeners.flushEvents();
        // The iteration-finished call is posted to the main looper, so "events true 3" appears
        // only after idling, and it comes last.
        shadowOf(Looper.getMainLooper()).idle();
        player.release();
        assertEquals(List.of("title Result", "state true 3", "suppressed 1", "discontinuity 1", "from 1000 to 5000", "events true 3"), heard);

        // The callbacks below compare the event time and item by identity, so an adapter that
        // passes different objects records "wrong".
        AnalyticsListener.EventTime time = new AnalyticsListener.EventTime(0, Timeline.EMPTY, 0, null, 0, Timeline.EMPTY, 0, null, 0, 0);
        MediaItem item = MediaItem.fromUri("file:///result.mp4");
        AnalyticsListener analytics = new AnalyticsListener() {
            public void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason) {
                heard.add(eventTime == time && mediaItem == item ? "transition " + reason : "wrong");
            }

            public void onPlayerReleased(EventTime eventTime) { heard.add(eventTime == time ? "released" : "wrong"); }
        };
        new ListenerAdapter4(time, item, Player.MEDIA_ITEM_TRANSITION_REASON_AUTO).invoke(analytics);
        new ListenerAdapter5(time).invoke(analytics);
        // Entries 6 and 7 follow the six player-event entries; reason 1 is
        // MEDIA_ITEM_TRANSITION_REASON_AUTO.
        assertEquals(List.of("transition 1", "released"), heard.subList(6, 8));
    }

    private static Player.PositionInfo position(long positionMs) {
        // Only positionMs is set, reused as the content position, with no ad group or ad index
        // (-1).
        return new Player.PositionInfo(null, 0, null, null, 0, positionMs, positionMs, -1, -1);
    }

    @Test
    public void runsTheOtherCallbacksWithTheOwnersValues() throws Exception {
        RecordStore store = new RecordStore();
        // The time string is expected back in the record as the Long 1700000000.
        ListenerAdapter2 adapter = new ListenerAdapter2(new ImpressionRecorder(store, "1700000000"));
        assertTrue(adapter.then(new NonceResult("n-1")).isSuccessful());
        assertEquals("n-1", store.records.get(0).nonce);
        assertEquals(Long.valueOf(1700000000L), store.records.get(0).timeSeconds);
        // A null nonce throws, and the size check after it shows that nothing was recorded.
        assertThrows(NullPointerException.class, () -> adapter.then(new NonceResult(null)));
        assertEquals(1, store.records.size());

        PairHolder holder = new PairHolder(new SiteKeyData("site"), (KeyResolver) key -> "token:" + key);
        assertEquals("token:site", holder.supply());
        holder.clear();
        // Once cleared, the holder has lost its values, so supply throws NullPointerException.
        assertThrows(NullPointerException.class, holder::supply);

        // The proxy answers 4 to any method, so execute returning 4 shows that it hands back the
        // store's answer.
        EventStore eventStore = (EventStore) Proxy.newProxyInstance(EventStore.class.getClassLoader(), new Class<?>[] {EventStore.class}, (p, method, args) -> 4);
        assertEquals(4, new ListenerAdapter3(eventStore).execute());

        BreadcrumbProxy breadcrumbs = new BreadcrumbProxy();
        BreadcrumbHandler last = new BreadcrumbHandler() { };
        breadcrumbs.pendingHandlers.add(new BreadcrumbHandler() { });
        breadcrumbs.pendingHandlers.add(last);
        List<String> origins = new ArrayList<>();
        AnalyticsConnector connector = new AnalyticsConnector() {
            public Handle register(String origin, ConnectorListener listener) {
                origins.add(origin);
                // Only "crash" gets a handle, so the expected origins show that "clx" is tried
                // first and "crash" after it returns null.
                return origin.equals("crash") ? new Handle() { } : null;
            }
        };
        new ListenerAdapter3(breadcrumbs).handle(() -> connector);
        assertEquals(List.of("clx", "crash"), origins);
        // Of the two queued handlers, the breadcrumb source is expected to end up holding the last
        // one.
        assertSame(last, breadcrumbs.breadcrumbSource.value);
    }
}
