package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Stack

/** The brush surface over the image: strokes are painted into [brushBitmap], the mask sent for removal. */
class SnapDrawingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    @JvmField
    val paths = mutableListOf<Path>()

    @JvmField
    val redoStack = Stack<Path>()

    @JvmField
    var onChanged: (() -> Unit)? = null

    var brushBitmap: Bitmap? = null
        private set

    /** Where the image lies inside this view; the mask is scaled to its size. */
    val imageRect = RectF()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(160, 255, 64, 64)
        style = Paint.Style.STROKE
        strokeWidth = 40f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        brushBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        imageRect.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                paths.add(Path().apply { moveTo(event.x, event.y) })
                redoStack.clear()
            }
            MotionEvent.ACTION_MOVE -> paths.lastOrNull()?.lineTo(event.x, event.y)
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = brushBitmap ?: return
        bitmap.eraseColor(Color.TRANSPARENT)
        val brushCanvas = Canvas(bitmap)
        paths.forEach { brushCanvas.drawPath(it, paint) }
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }
}
