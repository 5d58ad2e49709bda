package ixvelio.app.remove.screen.enhance

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.player.ui.ActionClickListener
import app.player.ui.FeatureClickListener
import app.player.ui.ProInvoker
import databinding.ActivityEnhanceImageBinding
import dialogs.EnhanceTierDialog
import dialogs.TierSelectSheet
import dk.AlertDialogFragment
import enhance.EnhanceImageCancelCallback
import enhance.EnhanceImageRetryCallback
import enhance.EnhanceImageViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.util.ImageStore
import kotlinx.coroutines.launch
import processing.ProcessState
import zj.ImageData
import java.io.File

/** Enhance: 2x for everyone, 4x for premium; the result compared with the slider, then saved. */
class EnhanceImageActivity : BaseActivity(), EnhanceTierDialog.Listener {
    lateinit var binding: ActivityEnhanceImageBinding

    /** Opens the premium plans; back without buying, the standard tier is offered. */
    @JvmField
    val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (!ProInvoker.isPro()) TierSelectSheet().also { it.onStandardSelected = ::onStandardSelected }.show(supportFragmentManager, null)
        }

    private val model by lazy { ViewModelProvider(this).get(EnhanceImageViewModel::class.java) }

    fun getViewModel(): EnhanceImageViewModel = model

    private var result: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnhanceImageBinding.bind(layoutInflater.inflate(R.layout.activity_enhance_image, null, false))
        setContentView(binding.root)
        binding.zoom2Button.setOnClickListener(FeatureClickListener(this, 5))
        binding.zoom4Button.setOnClickListener(ActionClickListener(this, 3))
        binding.btnSave.setOnClickListener { if (isFreeLimitReached()) retryWatchAd() else save() }
        if (model.image == null && intent.data != null) {
            model.image = ImageStore.load(this, intent.data)
            EnhanceTierDialog().apply { listener = this@EnhanceImageActivity }.show(supportFragmentManager, null)
        }
        binding.imageView.setImageBitmap(model.image)
        lifecycleScope.launch {
            model.state.collect { state ->
                when (state) {
                    is ProcessState.Uploading -> binding.tvProgress.text = getString(R.string.enhance_uploading, state.progress)
                    is ProcessState.Done -> showResult(state.image)
                    else -> {}
                }
            }
        }
    }

    override fun onProSelected() {
        binding.zoom4Button.performClick()
    }

    override fun onStandardSelected() {
        binding.zoom2Button.performClick()
    }

    private fun showResult(image: Bitmap) {
        result = image
        binding.tvProgress.setText(R.string.enhance_done)
        val file = File(cacheDir, "enhanced.png")
        file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        binding.slider.loadImage(file.path, true)
    }

    /** Shows the reward ad again; a reward saves, a failure offers to watch again. */
    fun retryWatchAd() {
        AdsService.showRewardAd(this, AdsService.AdsPosition.MAX_FREE_REWARD_ADS, { save() }, { showWatchAgainDialog() }, {}, true)
    }

    private fun showWatchAgainDialog() {
        AlertDialogFragment().apply {
            title = this@EnhanceImageActivity.getString(R.string.enhance_ad_failed_title)
            message = this@EnhanceImageActivity.getString(R.string.enhance_ad_failed_body)
            positiveButton = EnhanceImageRetryCallback(this@EnhanceImageActivity)
            negativeButton = EnhanceImageCancelCallback(this@EnhanceImageActivity)
            isCancelable = false
            gravity = Gravity.CENTER
        }.show(supportFragmentManager, null)
    }

    private fun save() {
        val image = result ?: return
        val uri = ImageStore.save(this, image)
        showSavedImageDialog(ImageData(uri, uri.lastPathSegment), null, uri.lastPathSegment)
    }
}
