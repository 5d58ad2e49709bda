package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import app.custom.ClipDrawableProcessorTask
import app.custom.SliderLoadAction
import ixvelio.app.remove.R

/** Shows an image over the one behind it, cut at the seek bar: before on the left, after on the right. */
class BeforeAfterImageSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val afterImage: ImageView
    private val seekBar: SeekBar

    init {
        LayoutInflater.from(context).inflate(R.layout.view_before_after_slider, this, true)
        // The layout must contain afterImage and seekBar, or construction throws.
        afterImage = findViewById<ImageView>(R.id.afterImage)!!
        seekBar = findViewById<SeekBar>(R.id.seekBar)!!
    }

    /** Loads the image file at [path]; before the first layout, with [waitForLayout], once laid out. */
    fun loadImage(path: String, waitForLayout: Boolean) {
        // width is 0 until the first layout; posting queues the load behind that pass. Without
        // waitForLayout it loads at once, even at width 0.
        if (width == 0 && waitForLayout) {
            post { SliderLoadAction(this, path).invoke() }
            return
        }
        ClipDrawableProcessorTask<Any>(afterImage, seekBar, 0, width, width, null).execute(path)
    }
}
