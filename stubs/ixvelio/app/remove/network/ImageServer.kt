// Stands in for the app's object-removal and image-processing servers (detect objects, remove objects, enhance,
// restyle, anime transform): nothing is sent anywhere; detection answers with one object of the asked type that
// covers the whole image, each other call answers with the image it was given, and the last removal's object ids
// are kept for tests to read.
package ixvelio.app.remove.network

import android.graphics.Bitmap
import ixvelio.app.remove.network.model.ObjectType

object ImageServer {
    /** The ids of the objects the last removal was sent with. */
    @JvmField
    @Volatile
    var removedObjects: Set<String> = emptySet()

    /** The ids of the objects of [type] in [image]: one, named after the type, covering the whole image. */
    fun detectObjects(image: Bitmap, type: ObjectType): List<String> = listOf(type.name)

    fun removeObjects(image: Bitmap, mask: Bitmap?, objectIds: Set<String>): Bitmap {
        removedObjects = objectIds
        return image
    }

    /** Reports the upload as done at once. */
    fun enhance(image: Bitmap, factor: Int, onUploadProgress: (Int) -> Unit): Bitmap {
        onUploadProgress(100)
        return image
    }

    fun restyle(image: Bitmap, styleId: String): Bitmap = image

    fun animeTransform(image: Bitmap, option: Int): Bitmap = image
}
