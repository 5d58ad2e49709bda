/*
 * Runs the restyle screen. It puts the opened image into the view model once, lists the view
 * model's styles horizontally as Epoxy models, and redraws the image view from the state flow.
 * Save clicks go to a listener object built with this activity and a number. The helpers below
 * gate a save: isSaveLocked combines the pro flag with the free-save limit, showAd saves only from
 * the ad callback, and onAdUnavailable requests a reward ad.
 */
package ixvelio.app.remove.screen.restyle

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.airbnb.epoxy.OnModelClickListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.custom.ViewClickListener3
import app.events2.StyleClickHandler
import com.airbnb.epoxy.SimpleEpoxyController
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.util.ImageStore
import kotlinx.coroutines.launch
import player.ListenerAdapter5
import viewmodel.RestyleViewModel

/** Restyle: pick a style, see the result, save it (free saves, then ads or premium). */
class RestyleActivity : BaseActivity() {
    /**
     * Lazy, so the ViewModelProvider lookup happens after the activity is attached; the same
     * instance survives rotation.
     */
    private val model by lazy { ViewModelProvider(this).get(RestyleViewModel::class.java) }

    fun getViewModel(): RestyleViewModel = model

    /** The premium screen; a purchase made there refreshes the view model. */
    private val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ListenerAdapter5(this) as ActivityResultCallback<ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restyle)
        // Loads only while the view model has no image, so a rotation keeps the current image and
        // result instead of decoding the Uri again. A null intent.data leaves the image null,
        // because ImageStore.load returns null for a null Uri.
        if (model.state.value.image == null) model.setImage(ImageStore.load(this, intent.data))
        val styles = SimpleEpoxyController()
        findViewById<RecyclerView>(R.id.styleList)!!.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = styles.adapter
        }
        // Each style becomes a model whose id is its position, and a null styleId shows as empty
        // text. Every model shares one click handler built over the whole styles list.
        styles.setModels(model.styles.mapIndexed { index, effect ->
            StyleModel(effect.styleId.orEmpty(), StyleClickHandler(model.styles, this) as OnModelClickListener<StyleModel, TextView>).id(index)
        })
        findViewById<android.view.View>(R.id.btnSave)!!.setOnClickListener(ViewClickListener3(this, 5))
        // Launches through premiumLauncher with source "restyle", so the premium screen's result
        // comes back to this activity's callback.
        findViewById<android.view.View>(R.id.btnPremium)!!.setOnClickListener {
            premiumLauncher.launch(PremiumPlanActivity.createIntent(this, "restyle"))
        }
        val image = findViewById<ImageView>(R.id.imageView)!!
        // Collection is bound to lifecycleScope and stops on destroy. When a result exists it is
        // shown instead of the original image.
        lifecycleScope.launch { model.state.collect { image.setImageBitmap(it.result ?: it.image) } }
        // Each emission of saved opens the saved-image dialog with that value's estimatedId.
        lifecycleScope.launch { model.saved.collect { showSavedImageDialog(it, null, it.estimatedId) } }
    }

    /** Saving needs an ad first when the free saves are used up and the user is not premium. */
    fun isSaveLocked(): Boolean = !model.state.value.isPro && isFreeLimitReached()

    fun showAd() {
        // model.save runs inside the ad callback, after the ad.
        AdsService.showAd(this, null) { model.save() }
    }

    /** No ad to show now: one is asked to load for the next save. */
    fun onAdUnavailable() {
        AdsService.loadRewardAd(AdsService.AdsPosition.MAX_FREE_REWARD_ADS)
    }
}
