/*
 * Holds one screen's streams to its activity: five channels with unlimited buffers exposed as
 * flows, plus a state flow for the loading indicator. The four open methods each queue an OpenTool
 * event that carries the chosen tool and the image.
 */
package app.base

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.dialog.DialogEvent
import app.state.Status
import dialogs.ToolDialog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import nk.ErrorType
import nk.LoadingState
import nk.UiEvent

/**
 * The view model every screen has. Its streams feed BaseActivity's collectors; only the saved-image
 * dialog's tool choices below send into them.
 */
open class BaseViewModel : ViewModel() {
    /**
     * With UNLIMITED capacity, trySend never fails for lack of room, so events queued while
     * nothing collects wait rather than being dropped.
     */
    protected val eventChannel = Channel<UiEvent>(Channel.UNLIMITED)
    protected val errorChannel = Channel<ErrorType>(Channel.UNLIMITED)
    protected val loadingStates = MutableStateFlow<LoadingState>(LoadingState.Hidden)
    protected val dialogEvents = Channel<DialogEvent>(Channel.UNLIMITED)
    protected val adsEvents = Channel<AdsEvent>(Channel.UNLIMITED)
    protected val statuses = Channel<Status>(Channel.UNLIMITED)

    /**
     * receiveAsFlow hands each item to one collector only, so an event is consumed once even if
     * collection restarts.
     */
    val events: Flow<UiEvent> = eventChannel.receiveAsFlow()
    val errors: Flow<ErrorType> = errorChannel.receiveAsFlow()
    /**
     * A state flow keeps only the latest value and gives it to each new collector; it starts at
     * Hidden.
     */
    val loadingState: Flow<LoadingState> = loadingStates
    val dialogEventFlow: Flow<DialogEvent> = dialogEvents.receiveAsFlow()
    val adsEventFlow: Flow<AdsEvent> = adsEvents.receiveAsFlow()
    val statusFlow: Flow<Status> = statuses.receiveAsFlow()

    // The saved-image dialog's tool choices: the screen continues with that tool on the image.
    fun openRemoveObjects(image: Uri) {
        eventChannel.trySend(UiEvent.OpenTool(ToolDialog.Tool.REMOVE_OBJECTS, image))
    }

    fun openEnhance(image: Uri) {
        eventChannel.trySend(UiEvent.OpenTool(ToolDialog.Tool.ENHANCE, image))
    }

    fun openRestyle(image: Uri) {
        eventChannel.trySend(UiEvent.OpenTool(ToolDialog.Tool.RESTYLE, image))
    }

    fun openCleanPainting(image: Uri) {
        eventChannel.trySend(UiEvent.OpenTool(ToolDialog.Tool.CLEAN_PAINTING, image))
    }
}
