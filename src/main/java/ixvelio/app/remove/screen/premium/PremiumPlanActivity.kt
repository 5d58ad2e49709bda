/*
 * Shows the premium plans screen: a vertical list of plans read once from the view model in
 * onCreate, and three buttons. Each button's clicks go to a listener object built with this
 * activity and a number. Callers use createIntent, which stores their label under the "source"
 * extra.
 */
package ixvelio.app.remove.screen.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.custom.ViewClickListener
import app.player.ui.ControlClickListener
import billing.PremiumViewModel
import dk.OnClickHandler
import ixvelio.app.remove.R
import vk.PremiumPlanAdapter

/**
 * The premium plans screen: the plans from the remote config, Subscribe (billing flow for the
 * selected plan), Restore purchase and Manage subscription. The "source" extra names the entry point.
 */
class PremiumPlanActivity : BaseActivity() {
    companion object {
        /**
         * JvmStatic lets Java callers write PremiumPlanActivity.createIntent without going through
         * Companion.
         */
        @JvmStatic
        fun createIntent(context: Context, source: String): Intent =
            Intent(context, PremiumPlanActivity::class.java).putExtra("source", source)
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PremiumPlanAdapter

    /**
     * Resolved on first use through ViewModelProvider, so it lives in this activity's store and
     * survives configuration changes. getViewModel hands out this same instance.
     */
    private val premiumViewModel by lazy { ViewModelProvider(this).get(PremiumViewModel::class.java) }

    fun getViewModel(): PremiumViewModel = premiumViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_plan)
        // Plans are read here on every onCreate, including after a rotation, and passed to the
        // adapter when it is built.
        adapter = PremiumPlanAdapter(premiumViewModel.loadPlans())
        findViewById<RecyclerView>(R.id.rvPlans)!!.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        findViewById<View>(R.id.btnSubscribe)!!.setOnClickListener(OnClickHandler(this, 4))
        findViewById<View>(R.id.btnRestore)!!.setOnClickListener(ControlClickListener(this, 7))
        findViewById<View>(R.id.btnManageSubscription)!!.setOnClickListener(ViewClickListener(this, 4))
    }
}
