// Stands in for the app's object-removal and image-processing servers (remove objects, enhance, restyle,
// anime transform): nothing is sent anywhere, and each call answers with the image it was given.
package ixvelio.app.remove.network

import android.graphics.Bitmap

object ImageServer {
    fun removeObjects(image: Bitmap, mask: Bitmap?): Bitmap = image

    /** Reports the upload as done at once. */
    fun enhance(image: Bitmap, factor: Int, onUploadProgress: (Int) -> Unit): Bitmap {
        onUploadProgress(100)
        return image
    }

    fun restyle(image: Bitmap, styleId: String): Bitmap = image

    fun animeTransform(image: Bitmap, option: Int): Bitmap = image
}
