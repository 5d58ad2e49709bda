package nk

import dialogs.ToolDialog

/** One-off events a view model sends to its screen. */
sealed class UiEvent {
    /** Continue with [tool] on the saved image [imageId]. */
    class OpenTool(val tool: ToolDialog.Tool, val imageId: String) : UiEvent()
}
