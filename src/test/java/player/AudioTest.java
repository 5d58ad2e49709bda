/*
 * Robolectric tests check that AudioFocusManager and BecomingNoisyController apply audio events to
 * a real ExoPlayer wrapped in PlayerImpl. Focus changes are fed straight to the manager's
 * listener, and the main looper is then idled so work posted to the handler runs before each
 * check. The focus sequence runs in order, so each step starts from the player state the previous
 * step left.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A real player, released after each test.
     */
    private final ExoPlayer player = new ExoPlayer.Builder(context).build();

    @After
    public void release() {
        player.release();
    }

    private void focusChange(AudioFocusManager manager, int change) {
        manager.focusListener.onAudioFocusChange(change);
        // The handler runs on the main looper, so posted effects land only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appliesEachFocusChangeToThePlayer() {
        player.setPlayWhenReady(true);
        // A volume of 0.5 gives a baseline for seeing ducking and its undoing.
        player.setVolume(0.5f);
        AudioFocusManager manager = new AudioFocusManager(context, handler, new PlayerImpl(player));
        focusChange(manager, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // A transient loss moves the manager to state 2 and pauses; the gain that follows sets
        // state 1 and resumes.
        assertEquals(2, manager.focusState);
        assertFalse(player.getPlayWhenReady());
        focusChange(manager, AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1, manager.focusState);
        assertTrue(player.getPlayWhenReady());

        // A duckable loss gives state 3, lowers the volume to 0.1 and keeps playing.
        focusChange(manager, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(3, manager.focusState);
        assertEquals(0.1f, player.getVolume(), 1e-6f);
        assertTrue(player.getPlayWhenReady());
        // With speech content, the same duckable loss is handled like a transient loss: state 2,
        // volume back to exactly 0.5, playback paused.
        manager.audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_SPEECH).build();
        focusChange(manager, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(2, manager.focusState);
        assertEquals(0.5f, player.getVolume(), 0f);
        assertFalse(player.getPlayWhenReady());

        // After a full loss (state 0), a later gain does not resume playback.
        focusChange(manager, AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(0, manager.focusState);
        focusChange(manager, AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(player.getPlayWhenReady());

        // An unknown change, 5, is logged under the AudioFocusManager tag, and it is the first log
        // from that tag in this test.
        focusChange(manager, 5);
        assertEquals("Unknown focus change type: 5", ShadowLog.getLogsForTag("AudioFocusManager").get(0).msg);
    }

    @Test
    public void pausesThePlayerWhenAudioBecomesNoisy() {
        player.setPlayWhenReady(true);
        BecomingNoisyController controller = new BecomingNoisyController(context, handler, new PlayerImpl.ComponentListener(new PlayerImpl(player)));
        // While registered, a becoming-noisy broadcast pauses the player.
        controller.setRegistered(true);
        context.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.getPlayWhenReady());

        // Once unregistered, the same broadcast leaves playback on.
        controller.setRegistered(false);
        player.setPlayWhenReady(true);
        context.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getPlayWhenReady());
    }
}
