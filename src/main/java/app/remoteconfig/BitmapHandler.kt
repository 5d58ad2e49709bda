package app.remoteconfig

import android.content.Context
import java.io.File

/** Keeps the working bitmaps of image tasks in their own cache folder. */
class BitmapHandler {
    lateinit var folder: File
        private set

    fun prepare(context: Context) {
        // Reading folder before prepare throws. An existing folder is kept as it is.
        folder = File(context.cacheDir, "bitmaps").apply { mkdirs() }
    }
}
