package processing

import android.graphics.Bitmap

/** Where the enhance process stands. */
sealed class ProcessState {
    object Idle : ProcessState()

    /**
     * The progress value is held as given; nothing here bounds its range.
     */
    class Uploading(val progress: Int) : ProcessState()

    class Done(val image: Bitmap) : ProcessState()
}
