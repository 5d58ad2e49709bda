/*
 * Checks a concatenation whose children are a one-window timeline, an empty timeline and a nested
 * two-window concatenation, which gives three windows and three periods. One test traces how
 * window and period uids combine the outer and inner child uids and map back to flat indices. The
 * other walks window navigation under each repeat mode, with shuffle off and on, and with the
 * atomic flag set.
 */
package player;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ShuffleOrder;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConcatenatedTimelineTest {

    private static Timeline single() {
        // One window with one period, seekable and not dynamic, lasting 1_000_000 microseconds.
        return new SinglePeriodTimeline(1_000_000, true, false, false, null, MediaItem.EMPTY);
    }

    // Children "a" (one window), "e" (empty) and "c" (two windows "x", "y"): three windows in all.
    private static ConcatenatedTimeline timeline(ShuffleOrder order, boolean isAtomic) {
        Timeline c = new ConcatenatedTimeline(new Timeline[] {single(), single()}, new Object[] {"x", "y"}, new ShuffleOrder.UnshuffledShuffleOrder(2), false);
        return new ConcatenatedTimeline(new Timeline[] {single(), Timeline.EMPTY, c}, new Object[] {"a", "e", "c"}, order, isAtomic);
    }

    @Test
    public void looksUpPeriodsAndWindowsWithCompoundUids() {
        ConcatenatedTimeline timeline = timeline(new ShuffleOrder.UnshuffledShuffleOrder(3), false);
        assertEquals(3, timeline.getWindowCount());
        assertEquals(3, timeline.getPeriodCount());
        assertEquals("a", timeline.getWindow(0, new Timeline.Window()).uid);
        Timeline.Window window = timeline.getWindow(2, new Timeline.Window());
        // The nested child's second window pairs the outer uid "c" with the inner uid "y", while
        // the plain child's window above reads as just "a".
        assertEquals(Pair.create("c", "y"), window.uid);
        // Flat periods run a=0, x=1, y=2, and the empty child adds none.
        assertEquals(2, window.firstPeriodIndex);

        Object uid = timeline.getUidOfPeriod(1);
        assertEquals("c", ((Pair) uid).first);
        assertEquals(1, timeline.getIndexOfPeriod(uid));
        assertEquals(1, timeline.getPeriodByUid(uid, new Timeline.Period()).windowIndex);
        assertEquals(timeline.getUidOfPeriod(2), timeline.getPeriod(2, new Timeline.Period(), true).uid);
        // A pair naming the empty child finds nothing, and a bare child uid is not a period uid.
        assertEquals(-1, timeline.getIndexOfPeriod(Pair.create("e", uid)));
        assertEquals(-1, timeline.getIndexOfPeriod("c"));
    }

    @Test
    public void stepsAcrossChildrenByRepeatModeShuffleAndAtomicFlag() {
        // This order visits children c, a, e, but the unshuffled checks below ignore it; window 0
        // is followed by 1 because e has no window.
        ConcatenatedTimeline timeline = timeline(new ShuffleOrder.DefaultShuffleOrder(new int[] {2, 0, 1}, 0), false);
        assertEquals(1, timeline.getNextWindowIndex(0, Player.REPEAT_MODE_OFF, false));
        assertEquals(-1, timeline.getNextWindowIndex(2, Player.REPEAT_MODE_OFF, false));
        assertEquals(0, timeline.getNextWindowIndex(2, Player.REPEAT_MODE_ALL, false));
        assertEquals(0, timeline.getNextWindowIndex(0, Player.REPEAT_MODE_ONE, false));
        assertEquals(0, timeline.getPreviousWindowIndex(1, Player.REPEAT_MODE_OFF, false));
        assertEquals(2, timeline.getPreviousWindowIndex(0, Player.REPEAT_MODE_ALL, false));
        assertEquals(2, timeline.getLastWindowIndex(false));

        // With shuffle on, c's window 1 comes first, and a follows c's last window 2. After a only
        // the empty e is left, so the next index is -1 and a is the last window.
        assertEquals(1, timeline.getFirstWindowIndex(true));
        assertEquals(0, timeline.getNextWindowIndex(2, Player.REPEAT_MODE_OFF, true));
        assertEquals(-1, timeline.getNextWindowIndex(0, Player.REPEAT_MODE_OFF, true));
        assertEquals(0, timeline.getLastWindowIndex(true));

        ConcatenatedTimeline atomic = timeline(new ShuffleOrder.DefaultShuffleOrder(new int[] {2, 0, 1}, 0), true);
        // The atomic timeline answers as plain order under repeat-all would: it starts at 0, goes
        // from 0 to 1 under repeat-one, and wraps from 2 to 0 even with shuffle on.
        assertEquals(0, atomic.getFirstWindowIndex(true));
        assertEquals(1, atomic.getNextWindowIndex(0, Player.REPEAT_MODE_ONE, false));
        assertEquals(0, atomic.getNextWindowIndex(2, Player.REPEAT_MODE_ONE, true));
    }
}
