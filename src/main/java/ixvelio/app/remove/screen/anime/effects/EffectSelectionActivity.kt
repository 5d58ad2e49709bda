package ixvelio.app.remove.screen.anime.effects

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import dk.OnClickHandler
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity

/** The anime effect screen: its button goes on to the anime result. */
class EffectSelectionActivity : BaseActivity() {
    companion object {
        @JvmField
        val companion = this
    }

    /** Effect screen state; the button asks for the result screen. */
    class EffectViewModel : ViewModel() {
        var onGenerate: (() -> Unit)? = null

        fun onButtonClick() {
            onGenerate?.invoke()
        }
    }

    private val effectViewModel by lazy { ViewModelProvider(this).get(EffectViewModel::class.java) }

    fun getViewModel(): EffectViewModel = effectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_effect_selection)
        effectViewModel.onGenerate = { resultLauncher.launch(Intent(this, AnimeResultActivity::class.java).setData(intent.data)) }
        findViewById<View>(R.id.btnEffect)!!.setOnClickListener(OnClickHandler(this, 1))
    }
}
