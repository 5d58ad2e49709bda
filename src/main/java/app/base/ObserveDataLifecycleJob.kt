/*
 * Relays one-off events from the activity's view model to dialog and ad calls while the activity
 * is at least STARTED. repeatOnLifecycle cancels both collectors on stop and restarts them on the
 * next start, and run returns only once the activity is destroyed.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.DialogEvent
import kotlinx.coroutines.launch
import ixvelio.app.remove.repository.AdsService

class ObserveDataLifecycleJob(private val activity: BaseActivity) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each collect suspends indefinitely, so the two flows need separate child coroutines
            // to be observed at the same time.
            launch {
                activity.viewModel_.dialogEventFlow.collect {
                    when (it) {
                        is DialogEvent.Show -> {
                            activity.dismissDialogs()
                            activity.showDialog(it.title, it.message, DialogActionCallback(activity, it))
                        }
                        DialogEvent.Dismiss -> activity.dismissDialogs()
                    }
                }
            }
            launch {
                activity.viewModel_.adsEventFlow.collect {
                    when (it) {
                        is AdsEvent.Show -> {
                            AdsService.showAd(activity, null, AdsCallback.INSTANCE)
                        }
                    }
                }
            }
        }
    }
}
