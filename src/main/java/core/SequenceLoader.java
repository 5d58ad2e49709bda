package core;

/**
 * A loader that loads ahead of playback. Long.MIN_VALUE as a position means it has nothing more to
 * load.
 */
public interface SequenceLoader {
    long bufferedPositionUs();

    /**
     * Check for Long.MIN_VALUE before any arithmetic, because subtracting from it overflows.
     */
    long nextLoadPositionUs();

    /**
     * Returns whether loading made progress.
     */
    boolean continueLoadingUpTo(long positionUs);

    boolean isLoadingData();

    void reevaluateBuffer(long positionUs);
}
