package player;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;

/**
 * Keeps what the user asked for (play when ready) apart from what the audio rules allow, and hands
 * the result to the wrapped player.
 */
public final class PlayerImpl {

    public final Player wrapper;
    public MediaMetadata mediaMetadata;
    public boolean playWhenReady;

    public PlayerImpl(Player wrapper) {
        this.wrapper = wrapper;
        // The starting values are copied from the wrapped player.
        this.mediaMetadata = wrapper.getMediaMetadata();
        this.playWhenReady = wrapper.getPlayWhenReady();
    }

    /**
     * Command -1 drops play when ready; 0 keeps it but holds playback until focus comes back; 1
     * lets the player play.
     */
    public void updatePlayWhenReady(boolean playWhenReady, int playerCommand, int reason) {
        // Command -1 clears the wish. Commands 0 and 1 keep it.
        this.playWhenReady = playWhenReady && playerCommand != -1;
        // Only command 1 lets the wrapped player play. Example: wish true with command 0 stores
        // true but passes false. The reason argument is not used.
        wrapper.setPlayWhenReady(this.playWhenReady && playerCommand == 1);
    }

    public static final class ComponentListener implements BecomingNoisyController.Listener {
        public final PlayerImpl owner;

        public ComponentListener(PlayerImpl owner) {
            this.owner = owner;
        }
    }
}
