package viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.player.ui.ProInvoker
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.network.ImageServer
import ixvelio.app.remove.util.ImageStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import zj.ImageData

/** The restyle screen: the styles, the chosen one, the restyled image and the premium flag. */
class RestyleViewModel : ViewModel() {
    /**
     * The isPro default is read whenever a State is built this way; copy keeps the old value
     * instead.
     */
    data class State(
        @JvmField val styleId: String = "",
        val image: Bitmap? = null,
        val result: Bitmap? = null,
        val isPro: Boolean = ProInvoker.isPro(),
    )

    @JvmField
    val state = MutableStateFlow(State())

    /** Each saved result, for the screen to show. */
    val saved = MutableSharedFlow<ImageData>(extraBufferCapacity = 1)

    val styles = listOf(Effect("anime"), Effect("cartoon"), Effect("sketch"), Effect("oil_painting"))

    fun setImage(image: Bitmap?) {
        /**
         * A new image clears the old result, so an earlier restyle cannot be saved with it.
         */
        state.value = state.value.copy(image = image, result = null)
    }

    /** Chooses [styleId] and restyles the image with it. */
    fun selectStyle(styleId: String) {
        // The result is cleared first, so save does nothing until the new style's image arrives.
        state.value = state.value.copy(styleId = styleId, result = null)
        // Without an image, only the chosen style changes.
        val image = state.value.image ?: return
        // The server call runs on IO; StateFlow takes writes from any thread.
        viewModelScope.launch(Dispatchers.IO) {
            val result = ImageServer.restyle(image, styleId)
            // A reply for a style that was replaced meanwhile is dropped, so a slow answer cannot
            // overwrite a newer choice.
            if (state.value.styleId == styleId) state.value = state.value.copy(result = result)
        }
    }

    /** Saves the restyled image. */
    fun save() {
        // Nothing is saved until a result exists.
        val result = state.value.result ?: return
        val uri = ImageStore.save(IxveLioApplication.instance, result)
        // tryEmit never suspends. With no subscriber the value is dropped, and while the one
        // buffer slot is full a further save is not delivered.
        saved.tryEmit(ImageData(uri, state.value.styleId))
    }

    /** Reads the premium state again, after the premium screen returned. */
    fun refresh() {
        // copy would keep the stale flag, so it is read again here.
        state.value = state.value.copy(isPro = ProInvoker.isPro())
    }
}
