package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.custom.BrushBitmapJob
import app.custom.BrushChangeAction
import app.custom.PadTouchListener
import ixvelio.app.remove.R
import kotlinx.coroutines.launch

/** The editing pad: the image with the brush surface over it. */
class IxveLioPadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var onBrushChange: (() -> Unit)? = null
    var toggleMaskSelect: ((String, Boolean) -> Unit)? = null

    private val drawingView: SnapDrawingView
        get() = findViewById<SnapDrawingView>(R.id.drawingView)!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        drawingView.setOnTouchListener(PadTouchListener(this))
        drawingView.onChanged = BrushChangeAction(this) as () -> Unit
    }

    /** Hands the painted mask (null when nothing is painted) to [callback], off the main thread. */
    fun process(callback: (Bitmap?) -> Unit) {
        findViewTreeLifecycleOwner()!!.lifecycleScope.launch {
            BrushBitmapJob(drawingView, callback).run()
        }
    }

    companion object {
        /** A stroke ended on the surface: the brush changed. */
        @JvmStatic
        fun handleTouch(pad: IxveLioPadView, view: View, event: MotionEvent) {
            if (view.isEnabled && event.actionMasked == MotionEvent.ACTION_UP) {
                BrushChangeAction(pad).invoke()
            }
        }
    }
}
