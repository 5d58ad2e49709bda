package app.player.ui;

/** Work posted after a layout pass: type 1 fits the control buttons to the control view's new width. */
public final class WidthChangeRunnable implements Runnable {
    public final Object target;
    public final int type;

    public WidthChangeRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * type is ignored; target must be a PlayerControlsController, or the cast throws.
     */
    @Override
    public void run() {
        ((PlayerControlsController) target).onLayoutWidthChanged();
    }
}
