/*
 * Applies a ValueAnimator's current float value as the alpha of the controller's top view, bottom
 * bar and time bar, skipping each of the three that is null.
 */
package app.player.ui;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class ControllerAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final PlayerControlsController controller;

    public ControllerAlphaListener(PlayerControlsController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Objects.requireNonNull(controller);
        // The cast assumes a float animator such as one built by ofFloat; other value types throw
        // ClassCastException.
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
