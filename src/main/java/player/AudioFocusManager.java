package player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import androidx.media3.common.AudioAttributes;

/**
 * Focus states: 0 none, 1 held, 2 lost for a while, 3 lost for a while but may duck. Player
 * commands: -1 do not play, 0 wait for focus, 1 play when ready.
 */
public final class AudioFocusManager {

    public final AudioManager audioManager;
    public final PlayerImpl player;
    public final FocusListener focusListener;
    public AudioAttributes audioAttributes;
    public int focusState;
    /** The user's volume while ducked, put back when the duck ends. */
    public float userVolume;

    public AudioFocusManager(Context context, Handler eventHandler, PlayerImpl player) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.player = player;
        this.focusListener = new FocusListener(this, eventHandler);
    }

    public void executePlayerCommand(int playerCommand) {
        // The user's play-when-ready wish is passed through unchanged; only the command varies.
        player.updatePlayWhenReady(player.playWhenReady, playerCommand, 1);
    }

    public void abandonFocus() {
        // With no focus held, the system is not called.
        if (focusState == 0) {
            return;
        }
        audioManager.abandonAudioFocus(focusListener);
        setFocusState(0);
    }

    public void setFocusState(int focusState) {
        // This returns early so entering duck twice cannot save the ducked volume as the user's
        // volume.
        if (this.focusState == focusState) {
            return;
        }
        if (focusState == 3) {
            // Ducking plays on at a fifth of the user's volume.
            userVolume = player.wrapper.getVolume();
            // Example: a volume of 1.0 becomes 0.2 while ducked.
            player.wrapper.setVolume(userVolume * 0.2f);
        } else if (this.focusState == 3) {
            // Leaving duck for any other state puts the saved volume back.
            player.wrapper.setVolume(userVolume);
        }
        this.focusState = focusState;
    }

    public static final class FocusListener implements AudioManager.OnAudioFocusChangeListener {
        public final AudioFocusManager owner;
        public final Handler handler;

        public FocusListener(AudioFocusManager owner, Handler handler) {
            this.owner = owner;
            this.handler = handler;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Changes are posted so they run on the handler's thread, in the order received.
            handler.post(new AudioFocusChangeRunnable(this, focusChange));
        }
    }
}
