/*
 * Joins child timelines into one. The constructor computes each child's first global window and
 * period index and the totals that getWindowCount and getPeriodCount return. indexByUid maps a
 * child's uid back to its position without scanning the array.
 */
package player;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ShuffleOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Child timelines end to end, each known by its uid. windowOffsets[i] and periodOffsets[i] are the
 * first global window and period index of child i.
 */
public final class ConcatenatedTimeline extends ShuffledTimeline {

    public final Timeline[] timelines;
    public final Object[] uids;
    public final int[] windowOffsets;
    public final int[] periodOffsets;
    public final Map<Object, Integer> indexByUid = new HashMap<>();
    public final int windowCount;
    public final int periodCount;

    public ConcatenatedTimeline(Timeline[] timelines, Object[] uids, ShuffleOrder shuffleOrder, boolean isAtomic) {
        super(isAtomic, shuffleOrder);
        this.timelines = timelines;
        this.uids = uids;
        this.windowOffsets = new int[timelines.length];
        this.periodOffsets = new int[timelines.length];
        int windows = 0;
        int periods = 0;
        // Offsets are prefix sums taken before the child's own counts are added. Children with 2,
        // 0 and 3 windows get window offsets 0, 2 and 2 and a total of 5. uids must be at least as
        // long as timelines, and a repeated uid maps to its last index.
        for (int i = 0; i < timelines.length; i++) {
            windowOffsets[i] = windows;
            periodOffsets[i] = periods;
            windows += timelines[i].getWindowCount();
            periods += timelines[i].getPeriodCount();
            indexByUid.put(uids[i], i);
        }
        this.windowCount = windows;
        this.periodCount = periods;
    }

    @Override
    public int getWindowCount() {
        return windowCount;
    }

    @Override
    public int getPeriodCount() {
        return periodCount;
    }
}
