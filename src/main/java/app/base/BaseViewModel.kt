package app.base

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
 * The view model every screen has. Its streams feed BaseActivity's collectors; subclasses send
 * into them.
 */
open class BaseViewModel : ViewModel() {
    protected val eventChannel = Channel<UiEvent>(Channel.UNLIMITED)
    protected val errorChannel = Channel<ErrorType>(Channel.UNLIMITED)
    protected val loadingStates = MutableStateFlow<LoadingState>(LoadingState.Hidden)
    protected val dialogEvents = Channel<DialogEvent>(Channel.UNLIMITED)
    protected val adsEvents = Channel<AdsEvent>(Channel.UNLIMITED)
    protected val statuses = Channel<Status>(Channel.UNLIMITED)

    val events: Flow<UiEvent> = eventChannel.receiveAsFlow()
    val errors: Flow<ErrorType> = errorChannel.receiveAsFlow()
    val loadingState: Flow<LoadingState> = loadingStates
    val dialogEventFlow: Flow<DialogEvent> = dialogEvents.receiveAsFlow()
    val adsEventFlow: Flow<AdsEvent> = adsEvents.receiveAsFlow()
    val statusFlow: Flow<Status> = statuses.receiveAsFlow()

    // The saved-image dialog's tool choices: the screen continues with that tool on the image.
    fun openRemoveObjects(id: String) {
        eventChannel.trySend(UiEvent.OpenTool(ToolDialog.Tool.REMOVE_OBJECTS, id))
    }

    fun openEnhance(id: String) {
        eventChannel.trySend(UiEvent.OpenTool(ToolDialog.Tool.ENHANCE, id))
    }

    fun openRestyle(id: String) {
        eventChannel.trySend(UiEvent.OpenTool(ToolDialog.Tool.RESTYLE, id))
    }

    fun openCleanPainting(id: String) {
        eventChannel.trySend(UiEvent.OpenTool(ToolDialog.Tool.CLEAN_PAINTING, id))
    }
}
