/*
 * Builds the splash screen by inflating its layout and binding three required child views by hand,
 * and throws if one of them is missing. While started, it mirrors the view model's loading flow
 * onto the progress view and fades the root in when the readiness flow emits true. viewModel.check
 * starts the view model's work only after the binding and content view exist. On each resume it
 * reads a stored first-launch flag and, while that flag is true, tries to start a background
 * service.
 */
package ixvelio.app.remove.screen.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import databinding.ActivitySplashBinding
import extensions.whenStartedScope
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber
import com.airbnb.lottie.LottieCompositionFactory
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.customview.ProgressView
import ixvelio.app.remove.util.AliveMonitorService
import splash.SplashFadeInCallback
import splash.SplashViewModel
import viewmodel.ComponentViewModelKt.componentViewModel
import viewutils.animateFadeIn
import androidx.viewbinding.ViewBindings.findChildViewById

/**
 *
 * if this activity is not task root and has the category
 * LAUNCHER and action is MAIN, just finish this activity
 */
@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : BaseActivity() {
    lateinit var binding: ActivitySplashBinding

    /**
     * The view model is created on first access, and SYNCHRONIZED keeps this to a single instance
     * even if several threads reach it at once.
     */
    private val viewModel: SplashViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        componentViewModel(this, null, SplashViewModel::class, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action check is case-sensitive, so only an action beginning exactly with ACTION_MAIN
        // causes the early finish.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action!!.startsWith(
                Intent.ACTION_MAIN,
                false
            )
        ) {
            finish()
            return
        }
        val view = layoutInflater.inflate(R.layout.activity_splash_screen, null, false)
        // id of the view looked up last, reported when it is missing
        var id = R.id.imvCopyright
        val imvCopyright = findChildViewById(view, R.id.imvCopyright) as ImageView?
        if (imvCopyright != null) {
            id = R.id.loading_progress
            // Each lookup runs only if the one before it succeeded, and id is advanced before each
            // lookup, so it always names the view that failed.
            val loadingProgress = findChildViewById(view, R.id.loading_progress) as ProgressView?
            if (loadingProgress != null) {
                id = R.id.vAppName
                val vAppName = findChildViewById(view, R.id.vAppName) as LinearLayout?
                if (vAppName != null) {
                    // The cast assumes the layout's root is a ConstraintLayout and throws
                    // ClassCastException otherwise.
                    val root = view as ConstraintLayout
                    binding = ActivitySplashBinding(root, imvCopyright, loadingProgress, vAppName)
                    setContentView(root)

                    LottieCompositionFactory.fromRawRes(this, R.raw.home_banner)

                    whenStartedScope {
                        // collectLatest cancels any unfinished handling of an older value when a
                        // newer one arrives.
                        viewModel.isLoading.collectLatest { visible ->
                            binding.loadingProgress.visibility = if (visible) View.VISIBLE else View.GONE
                        }
                    }

                    whenStartedScope {
                        viewModel.isReady.collectLatest { ready ->
                            if (ready) {
                                val rootLayout = binding.root
                                rootLayout.animateFadeIn(
                                    duration = 300L,
                                    listener = SplashFadeInCallback(this@SplashScreenActivity)
                                )
                            }
                        }
                    }

                    viewModel.check(this)
                    return
                }
            }
        }
        // This point is reached only when a lookup returned null. For example, if imvCopyright is
        // found but loading_progress is not, id holds loading_progress and the message carries its
        // full package:type/entry name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        val sharedPref = IxveLioApplication.instance.getSharedPreferences(
            "snap_edit",
            Context.MODE_PRIVATE
        )
        // A missing key counts as true, so a fresh install takes the service path.
        val firstLaunch = sharedPref.getBoolean("first_launch", true)
        if (firstLaunch) {
            try {
                val intent = Intent(this, AliveMonitorService::class.java)
                startService(intent)
            } catch (e: RuntimeException) {
                Timber.tag("LogService")
                Timber.e("unable to start service")
            }
        }
    }
}
