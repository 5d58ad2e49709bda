package ixvelio.app.remove.screen.anime.result

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remove.result.ResultViewModel
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.ImageServer
import ixvelio.app.remove.util.ImageStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import zj.ImageData
import java.io.File

/** The anime transform of an image: the chosen option, its result, regenerate and save. */
class AnimeResultViewModel : ViewModel() {
    var image: Bitmap? = null

    /** A video of the result, when the server made one. */
    var videoUrl = ""

    val option = MutableStateFlow(0)

    val result = MutableStateFlow<Bitmap?>(null)

    /** Each saved result, for the screen to show. */
    val saved = MutableSharedFlow<ImageData>(extraBufferCapacity = 1)

    fun selectOption(option: Int) {
        this.option.value = option
        regenerate()
    }

    /** Transforms the image again with the current option; the result goes to the result fragment too. */
    fun regenerate() {
        val source = image ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val output = ImageServer.animeTransform(source, option.value)
            val file = File(IxveLioApplication.instance.cacheDir, "anime_${option.value}.png")
            file.outputStream().use { output.compress(Bitmap.CompressFormat.PNG, 100, it) }
            ResultViewModel.latest = ResultViewModel.State(ResultViewModel.Thumbnail(Uri.fromFile(file).toString()), videoUrl.isNotEmpty(), videoUrl)
            result.value = output
        }
    }

    fun saveImage() {
        val output = result.value ?: return
        val uri = ImageStore.save(IxveLioApplication.instance, output)
        saved.tryEmit(ImageData(uri, uri.lastPathSegment))
    }
}
