/*
 * A frame layout whose drawingView child takes input only while isDrawingMode is true. The binding
 * is made once the layout has finished inflating from XML.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import fb.DrawingBinding

/** Holds the brush surface; strokes are taken only in drawing mode. */
class DrawingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    lateinit var binding: DrawingBinding

    var isDrawingMode = false
        set(value) {
            field = value
            // binding is lateinit, so setting isDrawingMode before onFinishInflate throws.
            binding.drawingView.isEnabled = value
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DrawingBinding.bind(this)
        // Starts disabled to match isDrawingMode's default of false.
        binding.drawingView.isEnabled = false
    }
}
