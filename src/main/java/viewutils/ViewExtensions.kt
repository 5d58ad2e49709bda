package viewutils

import android.animation.Animator
import android.view.View

/** Fades the view in from transparent over [duration] ms, then tells [listener]. */
fun View.animateFadeIn(duration: Long, listener: Animator.AnimatorListener?) {
    // Alpha is reset first, so the fade always starts from transparent, even if a fade was under
    // way.
    alpha = 0f
    animate().alpha(1f).setDuration(duration).setListener(listener).start()
}
