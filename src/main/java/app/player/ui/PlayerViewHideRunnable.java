/*
 * Wraps the call h(false) on the held view as a Runnable, so that it can be posted or delayed.
 */
package app.player.ui;

public final class PlayerViewHideRunnable implements Runnable {
    public final androidx.media3.ui.b_2 playerView;

    public PlayerViewHideRunnable(androidx.media3.ui.b_2 view) {
        this.playerView = view;
    }

    @Override
    public final void run() {
        this.playerView.h(false);
    }
}
