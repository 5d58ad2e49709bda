package pk

import android.graphics.Bitmap
import android.net.Uri
import home.ImagePickHost
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.util.ImageStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ixvelio.app.remove.network.ImageServer
import ixvelio.app.remove.network.model.ObjectType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.UUID

/** The editor's image and its edit history. */
class EditPhotoViewModel : ViewModel(), ImagePickHost.PickReceiver {
    /** The image being edited; null until one is loaded. */
    val image = MutableStateFlow<Bitmap?>(null)

    /** Images before each edit, newest last. */
    val history = mutableListOf<Bitmap>()

    /** Images taken back by undo, newest last. */
    @JvmField
    val redoHistory = mutableListOf<Bitmap>()

    /** Ids of the detected objects selected for removal. */
    val selectedMasks = mutableSetOf<String>()

    @JvmField
    var sessionId: String? = UUID.randomUUID().toString()

    @JvmField
    var imageId: String? = null

    /** Set when the user left the picker without an image. */
    val pickCancelled = MutableStateFlow(false)

    override fun onImagePicked(uri: Uri) {
        // lastPathSegment can be null, leaving imageId null.
        imageId = uri.lastPathSegment
        // Decoding runs on IO. The image stays null until it finishes, or if the stream cannot be
        // read.
        viewModelScope.launch(Dispatchers.IO) { image.value = ImageStore.load(IxveLioApplication.instance, uri) }
    }

    override fun onPickCancelled() {
        pickCancelled.value = true
    }

    /** Asks the server for the objects of [type] in the image (once one is loaded) and hands their ids to [onFound]. */
    fun detectObjects(type: ObjectType, onFound: (List<String>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // This suspends until an image is loaded, so calling it early waits rather than
            // failing.
            val ids = ImageServer.detectObjects(image.filterNotNull().first(), type)
            launch(Dispatchers.Main) { onFound(ids) }
        }
    }

    /** Sends the image with [mask] and the selected objects to the removal server and keeps the answer as a new edit. */
    fun removeObjects(mask: Bitmap?, onDone: () -> Unit) {
        // With no image, onDone runs at once and nothing is sent.
        val current = image.value ?: return onDone()
        // The selection is copied now, so toggles made while the request runs do not change it.
        val objectIds = selectedMasks.toSet()
        viewModelScope.launch(Dispatchers.IO) {
            val result = ImageServer.removeObjects(current, mask, objectIds)
            // History changes only after the server answers. If removeObjects throws, image and
            // history stay as they were and onDone is not called.
            history.add(current)
            // A new edit makes the undone images unreachable, so redo is cleared.
            redoHistory.clear()
            image.value = result
            launch(Dispatchers.Main) { onDone() }
        }
    }

    fun undo() {
        // With empty history, undo does nothing.
        val previous = history.removeLastOrNull() ?: return
        // The current image goes to redo so redo can bring it back.
        image.value?.let { redoHistory.add(it) }
        image.value = previous
    }

    fun redo() {
        val next = redoHistory.removeLastOrNull() ?: return
        // The current image goes back on history so undo can return to it.
        image.value?.let { history.add(it) }
        image.value = next
    }

    fun toggleMask(id: String, selected: Boolean) {
        if (selected) selectedMasks.add(id) else selectedMasks.remove(id)
    }
}
