/*
 * Watches the layout of a view and, when its size changes while P0 is showing, calls s() and moves
 * P0 to new offsets taken from the control view.
 */
package app.player.ui;

import android.view.View;

import java.util.Objects;

public final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {
    public final androidx.media3.ui.c_2 playerView;

    public PopupLayoutChangeListener(androidx.media3.ui.c_2 controlView) {
        this.playerView = controlView;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        androidx.media3.ui.c_2 controlView = this.playerView;
        Objects.requireNonNull(controlView);
        // Only size changes count: a move that keeps the size, for example from 0..100 to 20..120,
        // is skipped, and so is any change while P0 is hidden.
        if ((i3 - i != i7 - i5 || i4 - i2 != i8 - i6) && controlView.P0.isShowing()) {
            controlView.s();
            // The x offset is the control's width minus P0's width minus R0, and the y offset is
            // minus P0's height minus R0.
            controlView.P0.update(view, controlView.getWidth() - controlView.P0.getWidth() - controlView.R0, -controlView.P0.getHeight() - controlView.R0, -1, -1);
        }
    }
}
