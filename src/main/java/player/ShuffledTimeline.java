/*
 * Timeline that joins child timelines end to end and maps each global window or period index to
 * one child plus an offset. Every method casts this to ConcatenatedTimeline and uses its
 * timelines, uids, indexByUid, windowOffsets and periodOffsets, so the class only works as that
 * subclass. Period uids are handed out as Pair(childUid, childPeriodUid) and split again on
 * lookup. Navigation walks the children in order or in shuffleOrder, skips empty children, and
 * handles wrapping at the ends itself.
 */
package player;

import android.util.Pair;

import java.util.Objects;

import androidx.media3.common.Timeline;

import androidx.media3.exoplayer.source.ShuffleOrder;

import androidx.media3.common.util.Util;

public abstract class ShuffledTimeline extends Timeline {

    /**
     * Taken from shuffleOrder's length, so the shuffle order must have exactly one entry per
     * child.
     */
    public final int childCount;
    /**
     * When true, every navigation method forces its shuffle argument to false and treats repeat
     * mode 1 as 2.
     */
    public final boolean shuffleEnabled;
    public final ShuffleOrder shuffleOrder;

    public ShuffledTimeline(boolean shuffled, ShuffleOrder shuffleOrder) {
        this.shuffleEnabled = shuffled;
        this.shuffleOrder = shuffleOrder;
        this.childCount = shuffleOrder.getLength();
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {

        // A uid that is not a Pair, a pair whose child uid is unknown, or a period the child lacks
        // each yields -1.
        if (uid instanceof Pair) {
            Pair ids = (Pair) uid;

            Object childUid = ids.first;
            Object periodUid = ids.second;

            ConcatenatedTimeline timeline = (ConcatenatedTimeline) this;

            Integer childIndexValue = timeline.indexByUid.get(childUid);
            int childIndex = childIndexValue == null ? -1 : childIndexValue;

            if (childIndex == -1) {
                return -1;
            }

            int periodIndex = timeline.timelines[childIndex].getIndexOfPeriod(periodUid);

            if (periodIndex == -1) {
                return -1;
            }

            // For example, periodOffsets [0, 3] with child 1 and local period 2 gives global index
            // 5.
            return timeline.periodOffsets[childIndex] + periodIndex;
        } else {
            return -1;
        }
    }

    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {

        ConcatenatedTimeline timeline = (ConcatenatedTimeline) this;
        // Searching for periodIndex + 1 without inclusion finds the last child whose offset is at
        // most periodIndex. Among equal offsets left by empty children, it picks the last one,
        // which is the child that actually holds the period. For example, periodOffsets [0, 2, 2,
        // 5] and periodIndex 3 search for 4 and give child 2, local period 1.
        int childIndex = Util.binarySearchFloor(timeline.periodOffsets, periodIndex + 1, false, false);
        int timelineWindowOffset = timeline.windowOffsets[childIndex];
        int periodOffset = timeline.periodOffsets[childIndex];

        timeline.timelines[childIndex].getPeriod(periodIndex - periodOffset, period, setIds);
        // The child fills in a local window index; adding the offset makes it global.
        period.windowIndex += timelineWindowOffset;
        if (setIds) {
            Object childUid = timeline.uids[childIndex];
            Object id = period.uid;
            // Throws if the child left a null uid, since it cannot be wrapped into the pair.
            Objects.requireNonNull(id);
            period.uid = Pair.create(childUid, id);
        }

        return period;
    }

    @Override
    public final Timeline.Period getPeriodByUid(Object uid, Timeline.Period period) {

        Pair ids = (Pair) uid;
        Object childUid = ids.first;
        Object id = ids.second;

        ConcatenatedTimeline timeline = (ConcatenatedTimeline) this;
        Integer childIndexValue = timeline.indexByUid.get(childUid);

        int childIndex = childIndexValue == null ? -1 : childIndexValue;
        int windowOffset = timeline.windowOffsets[childIndex];

        timeline.timelines[childIndex].getPeriodByUid(id, period);
        period.windowIndex += windowOffset;
        // The incoming pair is stored back unchanged, matching the uid form that getPeriod hands
        // out.
        period.uid = uid;
        return period;
    }

    @Override
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {

        ConcatenatedTimeline timeline = (ConcatenatedTimeline) this;
        // Same floor search as in getPeriod, but over the window offsets.
        int childIndex = Util.binarySearchFloor(timeline.windowOffsets, windowIndex + 1, false, false);
        int windowOffset = timeline.windowOffsets[childIndex];
        int periodOffset = timeline.periodOffsets[childIndex];

        timeline.timelines[childIndex].getWindow(windowIndex - windowOffset, window, defaultPositionProjectionUs);
        Object childUid = timeline.uids[childIndex];

        // A child's single-window uid is replaced by the child uid alone; any other window uid is
        // paired with the child uid.
        window.uid = !Timeline.Window.SINGLE_WINDOW_UID.equals(window.uid) ? Pair.create(childUid, window.uid) : childUid;
        // The child reports local period indices, so both ends are shifted by periodOffset.
        window.firstPeriodIndex += periodOffset;
        window.lastPeriodIndex += periodOffset;
        return window;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {

        ConcatenatedTimeline timeline = (ConcatenatedTimeline) this;
        int childIndex = Util.binarySearchFloor(timeline.periodOffsets, periodIndex + 1, false, false);
        int periodOffset = timeline.periodOffsets[childIndex];

        Object periodUid = timeline.timelines[childIndex].getUidOfPeriod(periodIndex - periodOffset);
        return Pair.create(timeline.uids[childIndex], periodUid);
    }

    @Override
    public int getFirstWindowIndex(boolean shuffle) {

        // No entries in the shuffle order means no children, so there is no window.
        if (this.childCount == 0) {
            return -1;
        }

        int index = 0;
        if (this.shuffleEnabled) {
            shuffle = false;
        }
        if (shuffle) {
            // When shuffling, the search starts from the shuffle order's first child instead of
            // child 0.
            index = this.shuffleOrder.getFirstIndex();
        }

        ConcatenatedTimeline timeline = (ConcatenatedTimeline) this;
        // Skip empty child timelines
        while (timeline.timelines[index].isEmpty()) {
            // getNextIndex returns -1 past the last child, so if every child is empty the result
            // is -1.
            index = getNextIndex(index, shuffle);
            if (index == -1) {
                return -1;
            }
        }

        int windowOffset = timeline.windowOffsets[index];
        // Takes that child's first local window and shifts it into global numbering.
        return timeline.timelines[index].getFirstWindowIndex(shuffle) + windowOffset;
    }

    @Override
    public int getLastWindowIndex(boolean shuffle) {

        int index = this.childCount;
        if (index == 0) {
            return -1;
        }

        if (shuffleEnabled) {
            shuffle = false;
        }
        if (shuffle) {
            index = this.shuffleOrder.getLastIndex();
        } else {
            // The unshuffled search starts from the last child, at childCount - 1.
            index--;
        }

        ConcatenatedTimeline timeline = (ConcatenatedTimeline) this;
        // Skip empty child timelines
        while (timeline.timelines[index].isEmpty()) {
            index = getPreviousIndex(index, shuffle);
            if (index == -1) {
                return -1;
            }
        }

        int windowOffset = timeline.windowOffsets[index];
        return timeline.timelines[index].getLastWindowIndex(shuffle) + windowOffset;
    }

    @Override
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {

        if (this.shuffleEnabled) {
            // In media3, repeat mode 1 repeats one item and 2 repeats all; here 1 is widened to 2,
            // and shuffling is turned off.
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffle = false;
        }

        ConcatenatedTimeline timeline = (ConcatenatedTimeline) this;
        int childIndex = Util.binarySearchFloor(timeline.windowOffsets, windowIndex + 1, false, false);
        int windowOffset = timeline.windowOffsets[childIndex];

        // The child gets mode 0 instead of 2, so it never wraps on its own; wrapping across the
        // whole sequence is done below. Mode 1 is passed through unchanged.
        int nextWindowIndex = timeline.timelines[childIndex].getNextWindowIndex(windowIndex - windowOffset, repeatMode != 2 ? repeatMode : 0, shuffle);
        if (nextWindowIndex != -1) {
            return windowOffset + nextWindowIndex;
        }

        // Moves on to the next non-empty child and returns its first window. Unshuffled example:
        // with windowOffsets [0, 2, 2, 5], window 1 ends child 0; the search skips empty child 1
        // and returns offset 2 plus child 2's first window 0, which is 2.
        int nextChildIndex = getNextIndex(childIndex, shuffle);
        while (nextChildIndex != -1 && timeline.timelines[nextChildIndex].isEmpty()) {
            nextChildIndex = getNextIndex(nextChildIndex, shuffle);
        }
        if (nextChildIndex != -1) {
            int nextWindowOffset = timeline.windowOffsets[nextChildIndex];
            return timeline.timelines[nextChildIndex].getFirstWindowIndex(shuffle) + nextWindowOffset;
        }
        // Only reached past the last child: mode 2 wraps to the first window, and any other mode
        // ends with -1.
        if (repeatMode == 2) {
            return getFirstWindowIndex(shuffle);
        }
        return -1;
    }

    @Override
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {

        if (this.shuffleEnabled) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffle = false;
        }

        ConcatenatedTimeline timeline = (ConcatenatedTimeline) this;
        int childIndex = Util.binarySearchFloor(timeline.windowOffsets, windowIndex + 1, false, false);
        int windowOffset = timeline.windowOffsets[childIndex];

        // Mirrors getNextWindowIndex: the child is asked first with mode 2 replaced by 0, so that
        // it does not wrap by itself.
        int previousWindowIndex = timeline.timelines[childIndex].getPreviousWindowIndex(windowIndex - windowOffset, repeatMode != 2 ? repeatMode : 0, shuffle);
        if (previousWindowIndex != -1) {
            return windowOffset + previousWindowIndex;
        }

        // Steps back over empty children and lands on the last window of the previous non-empty
        // child.
        int previousChildIndex = getPreviousIndex(childIndex, shuffle);
        while (previousChildIndex != -1 && timeline.timelines[previousChildIndex].isEmpty()) {
            previousChildIndex = getPreviousIndex(previousChildIndex, shuffle);
        }
        if (previousChildIndex != -1) {
            int previousWindowOffset = timeline.windowOffsets[previousChildIndex];
            return timeline.timelines[previousChildIndex].getLastWindowIndex(shuffle) + previousWindowOffset;
        }
        // Before the first child, mode 2 wraps to the last window; otherwise the result is -1.
        if (repeatMode == 2) {
            return getLastWindowIndex(shuffle);
        }
        return -1;
    }

    /**
     * Its windowIndex parameter is a child position. Unshuffled, the method returns the next
     * child, or -1 after childCount - 1; shuffled, it defers to shuffleOrder.
     */
    public final int getNextIndex(int windowIndex, boolean shuffled) {
        if (shuffled) {
            return this.shuffleOrder.getNextIndex(windowIndex);
        }
        return windowIndex < childCount - 1 ? windowIndex + 1 : -1;
    }

    /**
     * Unshuffled, returns the previous child, or -1 before child 0; shuffled, it defers to
     * shuffleOrder.
     */
    public final int getPreviousIndex(int windowIndex, boolean shuffled) {
      if (shuffled) {
          return this.shuffleOrder.getPreviousIndex(windowIndex);
      }

      return windowIndex > 0 ? windowIndex - 1 : -1;
    }
}
