package ixvelio.app.remove.screen.anime.result

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.custom.ViewClickListener2
import app.custom.ViewClickListener3
import app.player.ui.FeatureClickListener
import app.remove.result.AnimeVideoResultFragment
import app.remove.result.SaveImageSuccessDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.util.ImageStore
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The anime result: shown (as a video when there is one), option 1, regenerate, save. */
class AnimeResultActivity : BaseActivity() {
    private val model by lazy { ViewModelProvider(this).get(AnimeResultViewModel::class.java) }

    fun getViewModel(): AnimeResultViewModel = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anime_result)
        findViewById<View>(R.id.btnSave)!!.setOnClickListener(ViewClickListener2(this, 2))
        findViewById<View>(R.id.btnOption1)!!.setOnClickListener(ViewClickListener3(this, 2))
        findViewById<View>(R.id.btnRegenerate)!!.setOnClickListener(FeatureClickListener(this, 4))
        lifecycleScope.launch { model.result.filterNotNull().collect { showResult() } }
        lifecycleScope.launch { model.saved.collect { SaveImageSuccessDialogFragment.show(supportFragmentManager, getString(R.string.anime_saved)) } }
        if (savedInstanceState == null) {
            model.image = ImageStore.load(this, intent.data)
            model.videoUrl = intent.getStringExtra("video_url").orEmpty()
            model.regenerate()
        }
    }

    private fun showResult() {
        supportFragmentManager.beginTransaction().replace(R.id.resultContainer, AnimeVideoResultFragment()).commit()
    }

    /** Takes the shown result away before a new one is made. */
    fun clearResult() {
        supportFragmentManager.findFragmentById(R.id.resultContainer)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        model.result.value = null
    }
}
