package nk

import android.net.Uri
import dialogs.ToolDialog

/** One-off events a view model sends to its screen. */
sealed class UiEvent {
    /** Continue with [tool] on the saved image [image]. */
    class OpenTool(val tool: ToolDialog.Tool, val image: Uri) : UiEvent()
}
