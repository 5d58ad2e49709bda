package editor

import android.graphics.Bitmap
import ixvelio.app.remove.screen.editor.EditPhotoActivity

/** Takes the painted mask from the pad to the removal; the pad answers off the main thread. */
class RemoveObjectsCallback(private val activity: EditPhotoActivity) : (Bitmap?) -> Unit {
    /**
     * A null mask is passed on unchanged; the removal runs on the UI thread.
     */
    override fun invoke(mask: Bitmap?) {
        activity.runOnUiThread { activity.removeObjects(mask) }
    }
}
