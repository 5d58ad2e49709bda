package androidx.appcompat.widget;

import app.player.ui.PlayerControlsController;

/** Work posted after a layout pass: type 1 fits the control buttons to the control view's new width. */
public final class c1_2 implements Runnable {
    public final Object target;
    public final int type;

    public c1_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        ((PlayerControlsController) target).onLayoutWidthChanged();
    }
}
