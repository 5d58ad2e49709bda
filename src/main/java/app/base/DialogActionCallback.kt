package app.base

import app.dialog.DialogEvent

/** The button of the dialog shown for [event]: closes the screen's tracked dialogs. */
class DialogActionCallback(
    private val activity: BaseActivity,
    private val event: DialogEvent.Show,
) : () -> Unit {
    override fun invoke() {
        // Closes every tracked dialog, not only the one shown for this event.
        activity.dismissDialogs()
    }
}
