/*
 * Hands each animation frame's float value to the controller's setAnimatedProgress, which decides
 * how that progress is shown.
 */
package app.player.ui;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class ControllerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final PlayerControlsController controller;

    public ControllerAnimationListener(PlayerControlsController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Objects.requireNonNull(controller);
        // Works only with animators that produce Float values.
        float value = (float) animation.getAnimatedValue();
        controller.setAnimatedProgress(value);
    }
}
