package ixvelio.app.remove.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/** Reads the images the screens are opened on, and writes the ones the user saves. */
object ImageStore {
    fun load(context: Context, uri: Uri?): Bitmap? =
        uri?.let { context.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }

    /** Writes [bitmap] as a PNG file, counts the save against the free saves, and returns its Uri. */
    fun save(context: Context, bitmap: Bitmap): Uri {
        // The name comes from the current time in milliseconds, so a name is unique per
        // millisecond.
        val file = File(context.filesDir, "saved_${System.currentTimeMillis()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val prefs = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        // The count starts at 0 when absent. apply returns before the disk write finishes.
        prefs.edit().putInt("SAVED_IMAGE_COUNT", prefs.getInt("SAVED_IMAGE_COUNT", 0) + 1).apply()
        return Uri.fromFile(file)
    }
}
