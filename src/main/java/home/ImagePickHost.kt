/*
 * A base activity that opens ImagePickerActivity for a result, with the feature name and a flag
 * asking for the result to be sent back. The result callback is a ListenerAdapter built on this
 * activity, and getViewModel supplies the PickReceiver each subclass uses.
 */
package home

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import player.ListenerAdapter

/** A tool screen that, opened without an image, asks the picker for one. */
abstract class ImagePickHost : BaseActivity() {
    /** What receives the pick. */
    interface PickReceiver {
        fun onImagePicked(uri: Uri)

        fun onPickCancelled()
    }

    abstract fun getViewModel(): PickReceiver

    /**
     * A property initializer runs during construction, before the activity starts, which is when
     * registerForActivityResult must be called.
     */
    private val pickLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ListenerAdapter(this) as ActivityResultCallback<ActivityResult>)

    protected fun pickImage(feature: String) {
        // The launcher can be used only after the activity is created, because it was registered
        // as the activity was constructed.
        pickLauncher.launch(Intent(this, ImagePickerActivity::class.java).putExtra("FEATURE", feature).putExtra("SHOULD_SEND_RESULT", true))
    }
}
