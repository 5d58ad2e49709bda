package ixvelio.app.remove.screen.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import picker.PickerFragment
import picker.PickerViewModel

/**
 * Picks an image for a feature ("FEATURE": ENHANCE, REMOVAL, RESTYLE or ANIME): with "SHOULD_SEND_RESULT"
 * the image goes back to the caller, otherwise the feature's screen opens on it.
 */
class ImagePickerActivity : BaseActivity() {
    private val viewModel by lazy { ViewModelProvider(this).get(PickerViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_picker)
        if (savedInstanceState == null) {
            viewModel.start(intent.getStringExtra("FEATURE").orEmpty(), intent.getBooleanExtra("SHOULD_SEND_RESULT", false))
            viewModel.load(this)
            supportFragmentManager.beginTransaction().replace(R.id.container, PickerFragment()).commit()
        }
    }

    fun onImagePicked(uri: Uri) {
        val state = viewModel.state.value
        if (state.shouldSendResult) {
            setResult(Activity.RESULT_OK, Intent().setData(uri).putExtra("ARG_IS_SAMPLE_IMAGE", state.isSampleImage))
        } else {
            val screen = when (state.feature) {
                "ENHANCE" -> EnhanceImageActivity::class.java
                "RESTYLE" -> RestyleActivity::class.java
                "ANIME" -> EffectSelectionActivity::class.java
                else -> EditPhotoActivity::class.java
            }
            startActivity(Intent(this, screen).setData(uri).putExtra("ARG_IS_SAMPLE_IMAGE", state.isSampleImage))
        }
        finish()
    }
}
