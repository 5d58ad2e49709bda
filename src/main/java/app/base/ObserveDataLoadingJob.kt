/*
 * Maps each status emitted by the view model to the matching activity callback and ignores
 * statuses that have no branch.
 */
package app.base

import app.state.Status

class ObserveDataLoadingJob(private val activity: BaseActivity) {
    suspend fun run() {
        // Nothing gates this on the lifecycle, so collection lasts as long as the caller's
        // coroutine.
        activity.viewModel_.statusFlow.collect {
            when (it) {
                Status.SUCCESSFULLY -> activity.onSuccessfully()
                Status.DISMISS -> activity.onDismiss()
                Status.OPEN_IMAGE -> activity.onOpenImage()
                Status.OPEN_EDITOR -> activity.onOpenEditor()
                Status.OPEN_ADS -> activity.onOpenAds()
                Status.SHOW_ADS -> activity.onShowAds()
                else -> Unit
            }
        }
    }
}
