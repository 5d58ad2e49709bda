package splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity

/** Leaves the splash for the home screen once it has faded in. */
class SplashFadeInCallback(private val activity: SplashScreenActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Home is started before the splash finishes, so the task never runs out of activities
        // between them.
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        // finish takes the splash off the back stack, so Back cannot return to it.
        activity.finish()
    }
}
