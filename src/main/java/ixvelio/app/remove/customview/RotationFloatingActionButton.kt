package ixvelio.app.remove.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.player.ui.FeatureClickListener

/**
 * A "+" button that turns 45 degrees to open (state 2) and back to close (state 1); each click is
 * then handed to [clickListener].
 */
class RotationFloatingActionButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs) {
    @JvmField
    var isAnimating = false

    @JvmField
    var state = 1

    @JvmField
    var clickListener: View.OnClickListener? = null

    init {
        setOnClickListener(FeatureClickListener(this, 1))
    }

    fun rotateBy(degrees: Float) {
        isAnimating = true
        animate().rotationBy(degrees).setDuration(200).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }
        })
    }
}
