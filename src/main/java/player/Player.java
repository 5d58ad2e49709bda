package player;

import media.PlaybackParameters;

public interface Player {
    void setPlaybackParameters(PlaybackParameters parameters);

    PlaybackParameters getPlaybackParameters();

    /**
     * Position in microseconds.
     */
    long getPositionUs();
}
