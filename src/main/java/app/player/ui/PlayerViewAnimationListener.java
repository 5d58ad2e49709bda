/*
 * On each animation frame, copies the animator's current float into the view's l0 field and
 * invalidates the view's D, so the view redraws with the new value.
 */
package app.player.ui;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class PlayerViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final androidx.media3.ui.b_2 playerView;

    public PlayerViewAnimationListener(androidx.media3.ui.b_2 playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        androidx.media3.ui.b_2 view = this.playerView;
        Objects.requireNonNull(view);
        // The animated value must be a Float, so only a float animator fits; any other value type
        // throws ClassCastException.
        view.l0 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        view.invalidate(view.D);
    }
}
