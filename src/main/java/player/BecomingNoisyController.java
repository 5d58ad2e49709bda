/*
 * Listens for the "android.media.AUDIO_BECOMING_NOISY" broadcast and, while registered, makes the
 * player stop playing when ready. setRegistered registers or unregisters a single NoisyReceiver.
 * The receiver posts each matching broadcast to the event handler, and the posted run checks the
 * registered flag again before acting.
 */
package player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public final class BecomingNoisyController {

    public final Context context;
    /**
     * True exactly while the receiver is registered with context; it is read again on the handler
     * thread in run.
     */
    public boolean registered;
    public final NoisyReceiver receiver;

    public interface Listener {

    }

    public BecomingNoisyController(Context context, Handler eventHandler, Listener eventListener) {

        // Keeps the application context, so the registration is not tied to the lifetime of the
        // context that was passed in.
        this.context = context.getApplicationContext();
        this.receiver = new NoisyReceiver(eventHandler, eventListener);
    }

    /**
     * State changes only on a real transition; repeated calls with the same value do nothing, so
     * the receiver is never registered twice or unregistered while not registered.
     */
    public void setRegistered(boolean registered) {
        if (registered && !this.registered) {
            this.context.registerReceiver(this.receiver, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
            this.registered = true;
        } else if (!registered && this.registered) {
            this.context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }

    public final class NoisyReceiver extends BroadcastReceiver implements Runnable {
        public final Handler handler;
        public final Listener listener;

        public NoisyReceiver(Handler eventHandler, Listener eventListener) {
            this.handler = eventHandler;
            this.listener = eventListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                // Posting moves the work onto the handler's thread instead of running it inside
                // the broadcast callback.
                this.handler.post(this);
            }
        }

        @Override
        public void run() {
            // A broadcast queued just before unregistering is dropped here, because the flag is
            // already false. The listener must be a PlayerImpl.ComponentListener; any other
            // Listener fails the cast.
            if (BecomingNoisyController.this.registered) {
                ((PlayerImpl.ComponentListener) this.listener).owner.updatePlayWhenReady(false, -1, 3);
            }
        }
    }
}
