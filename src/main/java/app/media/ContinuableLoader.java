package app.media;

/**
 * A loader that loads ahead of playback. Long.MIN_VALUE as a position means it has nothing more to
 * load.
 */
public interface ContinuableLoader {
    /**
     * Like the next load position, Long.MIN_VALUE when nothing more loads.
     */
    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    /**
     * Returns whether loading made progress.
     */
    boolean continueLoading(long positionUs);

    boolean isLoading();

    void reevaluate(long positionUs);
}
