/*
 * Checks whether anything was painted on the drawing view's brush layer, then hands the callback
 * either a copy scaled to the view's image rectangle or null. The callback runs inside the IO
 * context, off the main thread.
 */
package app.custom

import android.graphics.Bitmap
import android.graphics.Color
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import ixvelio.app.remove.customview.SnapDrawingView

class BrushBitmapJob(private val view: SnapDrawingView, private val callback: (Bitmap?) -> Unit) {
    suspend fun run() {
        // Pixel scanning runs on the IO dispatcher rather than on the calling coroutine's context.
        withContext(Dispatchers.IO) {
            view.brushBitmap?.run {
                var isDrawn = false

                val heightBitmap = height
                val widthBitmap = width
                // Stops at the first non-transparent pixel, painting it black
                loop@ for (i in 0 until widthBitmap) {
                    for (j in 0 until heightBitmap) {
                        if (getPixel(i, j) != 0) {
                            setPixel(i, j, Color.BLACK)
                            isDrawn = true
                            break@loop
                        }
                    }
                }
                if (!isDrawn) {
                    callback(null)
                } else {
                    callback(
                        Bitmap.createScaledBitmap(
                            this,
                            view.imageRect.width().toInt(),
                            view.imageRect.height().toInt(),
                            true
                        )
                    )
                }
            } ?: callback(null)
        }
    }
}
