/*
 * Applies one audio focus change code to the AudioFocusManager reached through a FocusListener, as
 * a posted task. Codes -3 and -2 send player command 0 and set focus state 2. Code -3 instead only
 * sets state 3, unless the manager's audio attributes have content type 1. Code -1 sends command
 * -1 and abandons focus, code 1 sets state 1 and sends command 1, and any other code is only
 * logged.
 */
package player;

import java.util.Objects;

import androidx.media3.common.AudioAttributes;

public final class AudioFocusChangeRunnable implements Runnable {

    public final AudioFocusManager.FocusListener owner;
    public final int focusChange;

    public AudioFocusChangeRunnable(AudioFocusManager.FocusListener owner, int focusChange) {
        this.owner = owner;
        this.focusChange = focusChange;
    }

    @Override
    public final void run() {

        AudioFocusManager audioFocusManager = this.owner.owner;
        int focusChange = this.focusChange;

        // Fails with a NullPointerException before any branch if the listener has no owner.
        Objects.requireNonNull(audioFocusManager);

        boolean shouldPlay = true;
        if (focusChange != -3 && focusChange != -2) {
            if (focusChange == -1) {
                audioFocusManager.executePlayerCommand(-1);
                audioFocusManager.abandonFocus();
            } else if (focusChange != 1) {
                PlayerLog.logWithTag("Unknown focus change type: ", focusChange, "AudioFocusManager");
            } else {
                audioFocusManager.setFocusState(1);
                audioFocusManager.executePlayerCommand(1);
            }
        } else {
            // Only code -3 reaches this check; -2 always falls through to the command below.
            if (focusChange != -2) {
                AudioAttributes focusRequest = audioFocusManager.audioAttributes;
                // Null attributes are treated the same as a content type other than 1.
                if (!(focusRequest != null && focusRequest.contentType == 1)) {
                    shouldPlay = false;
                }
                if (!shouldPlay) {
                    audioFocusManager.setFocusState(3);
                    return;
                }
            }
            // Reached for -2, and for -3 when the content type is 1. For example, code -3 with
            // content type 1 sends command 0 first, then sets state 2.
            audioFocusManager.executePlayerCommand(0);
            audioFocusManager.setFocusState(2);
        }
    }
}
