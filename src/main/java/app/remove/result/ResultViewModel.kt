package app.remove.result

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The anime result shown by [AnimeVideoResultFragment]: its thumbnail and, for a video, the video. */
class ResultViewModel : ViewModel() {
    class Thumbnail(val url: String?)

    class State(val thumbnail: Thumbnail? = null, val isVideo: Boolean = false, val videoUrl: String = "")

    /**
     * Starts empty (no thumbnail, not a video, empty URL) until start copies latest.
     */
    val state = MutableStateFlow(State())

    /** Shows the latest result. */
    fun start() {
        /**
         * latest is volatile, so a result set on another thread is seen here.
         */
        state.value = latest
    }

    companion object {
        /** Set by the anime result screen each time it has a new result. */
        @Volatile
        var latest = State()
    }
}
