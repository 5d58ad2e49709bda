/*
 * Contract for setting and reading PlaybackParameters and for reading the current position as a
 * long.
 */
package player;

import androidx.media3.common.PlaybackParameters;

public interface Player {
    void setPlaybackParameters(PlaybackParameters parameters);

    PlaybackParameters getPlaybackParameters();

    long getPositionUs();
}
