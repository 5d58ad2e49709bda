package player;

/**
 * The player's state as one snapshot: what listener events read when they are delivered.
 */
public final class PlaybackInfo {

    public final boolean playWhenReady;
    public final int playbackState;
    public final int suppressionReason;

    /**
     * The fields are final, so a delivered event sees the state from when this snapshot was made.
     */
    public PlaybackInfo(boolean playWhenReady, int playbackState, int suppressionReason) {
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
        this.suppressionReason = suppressionReason;
    }
}
