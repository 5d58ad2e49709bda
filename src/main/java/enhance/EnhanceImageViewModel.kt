package enhance

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ixvelio.app.remove.network.ImageServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import processing.ProcessState

/** The enhance screen: the image, the zoom factor, and the upload/processing state. */
class EnhanceImageViewModel : ViewModel() {
    @JvmField
    val state = MutableStateFlow<ProcessState>(ProcessState.Idle)

    var image: Bitmap? = null

    /**
     * Default zoom factor 2; EnhanceHelper.applyZoom replaces it.
     */
    var action = EnhanceImageFactor(2)

    /** Sends the image to be enhanced by [action]'s factor, publishing the upload progress. */
    fun enhance() {
        // Without an image nothing is sent and state stays as it is.
        val source = image ?: return
        // Read before launching, so a zoom change during the request does not alter it.
        val factor = action.factor
        viewModelScope.launch(Dispatchers.IO) {
            // Holds the latest percent the upload reported; each report launches an update on
            // Main.
            val progress = Ref.IntRef()
            val result = ImageServer.enhance(source, factor) {
                progress.element = it
                updateUploadProgress(progress)
            }
            // Queued on Main after the progress updates, so Done is the last state.
            launch(Dispatchers.Main) { state.value = ProcessState.Done(result) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateUploadProgress(progress: Ref.IntRef) {
        viewModelScope.launch(Dispatchers.Main, block = EnhanceUploadProgressJob(this, progress, null) as suspend CoroutineScope.() -> Unit)
    }
}
