/*
 * Passes each animated float value of a ValueAnimator on to the controller's setAnimatedProgress,
 * once per frame.
 */
package app.player.ui;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final PlayerControlsController controller;

    public ProgressAnimationListener(PlayerControlsController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Objects.requireNonNull(controller);
        // The cast requires an animator of Float values.
        float value = (float) animation.getAnimatedValue();
        controller.setAnimatedProgress(value);
    }
}
