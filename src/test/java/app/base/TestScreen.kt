/*
 * A bare BaseActivity subclass and a BaseViewModel subclass let tests drive the base classes from
 * both ends. TestViewModel pushes events, errors, loading states, dialogs, ads and statuses into
 * the base view model's channels and state. TestScreen appends a name to calls for each hook the
 * base activity invokes.
 */
package app.base

import app.dialog.DialogEvent
import app.state.Status
import nk.ErrorType
import nk.LoadingState
import nk.UiEvent

/** A screen with nothing of its own: it records what BaseActivity hands it. */
class TestScreen : BaseActivity() {
    val vm = TestViewModel()
    /**
     * Returning vm lets the base activity observe the same instance a test pushes into.
     */
    override val viewModel_: BaseViewModel get() = vm
    val calls = mutableListOf<String>()

    override fun onEvent(event: UiEvent) {
        calls += "event"
        // super runs after recording so the base handling of the event still takes place.
        super.onEvent(event)
    }

    override fun onDelayedStart() { calls += "delayedStart" }
    override fun onRewardGranted() { calls += "reward" }
    override fun onSuccessfully() { calls += "SUCCESSFULLY" }
    override fun onDismiss() { calls += "DISMISS" }
    override fun onOpenImage() { calls += "OPEN_IMAGE" }
    override fun onOpenEditor() { calls += "OPEN_EDITOR" }
    override fun onOpenAds() { calls += "OPEN_ADS" }
    override fun onShowAds() { calls += "SHOW_ADS" }
    fun rewardOffer() = showRewardAdsDialog()
    fun infoPrompt() = showInfoPrompt()
    fun editPhoto() = openEditPhoto()
}

class TestViewModel : BaseViewModel() {
    fun event(e: UiEvent) = eventChannel.trySend(e)
    fun error(e: ErrorType) = errorChannel.trySend(e)
    fun loading(s: LoadingState) { loadingStates.value = s }
    fun dialog(e: DialogEvent) = dialogEvents.trySend(e)
    fun ads() = adsEvents.trySend(AdsEvent.Show)
    fun status(s: Status) = statuses.trySend(s)
}
