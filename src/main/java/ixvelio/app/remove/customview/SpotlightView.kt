package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible

/** The tutorial's highlight over the remove button; a tap dismisses it. */
class SpotlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    fun dismiss() {
        isVisible = false
    }
}
