/*
 * Slides a fixed-width indicator across a progress view as a float animator runs.
 */
package app.custom

import android.animation.ValueAnimator
import ixvelio.app.remove.customview.ProgressView

class ProgressAnimatorListener(private val progressView: ProgressView) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animator: ValueAnimator) {
        progressView.run {
            animationProgress = animator.animatedValue as Float
            // With width 1000 and 20 percent, the indicator is 200 pixels wide. At progress 0.5,
            // left is 400, so the rect spans 400 to 600.
            val progressWidth = indicatorWidthPercent.toFloat() * width / 100f
            val left = (width - progressWidth) * animationProgress
            val top = 0f
            indicatorRect.set(left, top, left + progressWidth, top + height)
            invalidate()
        }
    }
}
