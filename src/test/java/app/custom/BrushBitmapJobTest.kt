/*
 * Runs BrushBitmapJob twice on a laid-out SnapDrawingView. With nothing painted, its callback gets
 * null. After one pixel is painted, it gets a mask sized to imageRect, 10 by 5, rather than to the
 * 40 by 20 view.
 */
package app.custom

import android.graphics.Bitmap
import android.graphics.Color
import ixvelio.app.remove.customview.SnapDrawingView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BrushBitmapJobTest {
    @Test
    fun nothingPaintedGivesNullElseTheBrushScaledToTheImageRect() {
        val view = SnapDrawingView(RuntimeEnvironment.getApplication())
        view.layout(0, 0, 40, 20)
        view.imageRect.set(0f, 0f, 10f, 5f)
        // Starting non-null shows that the first run really handed back null.
        var mask: Bitmap? = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        runBlocking { BrushBitmapJob(view) { mask = it }.run() }
        assertNull(mask)

        view.brushBitmap!!.setPixel(3, 4, Color.RED)
        runBlocking { BrushBitmapJob(view) { mask = it }.run() }
        assertEquals(10, mask!!.width)
        assertEquals(5, mask!!.height)
    }
}
