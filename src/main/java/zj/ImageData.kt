package zj

import android.net.Uri

/** A saved output image and the id the server gave it. */
data class ImageData(
    val outputUri: Uri? = null,
    val estimatedId: String? = null,
)
