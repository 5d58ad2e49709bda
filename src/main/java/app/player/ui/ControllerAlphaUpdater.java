/*
 * On every animation frame, copies the animated float value to the alpha of the controller's top
 * view, bottom bar and time bar, leaving out any of them that is null.
 */
package app.player.ui;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class ControllerAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PlayerControlsController controller;

    public ControllerAlphaUpdater(PlayerControlsController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Objects.requireNonNull(controller);
        // Requires an animator that yields Float values; an int animator would fail on this cast.
        float value = (float) animation.getAnimatedValue();
        if (controller.topView != null) {
            controller.topView.setAlpha(value);
        }
        if (controller.bottomBar != null) {
            controller.bottomBar.setAlpha(value);
        }
        if (controller.timeBar != null) {
            controller.timeBar.setAlpha(value);
        }
    }
}
