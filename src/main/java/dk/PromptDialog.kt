/*
 * Shows one of two fixed title and message pairs with a single OK button. type must be set before
 * the dialog is created, because onCreateDialog reads it only once.
 */
package dk

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/** A canned prompt: type 1 is the alert prompt, type 2 the info prompt. */
class PromptDialog : DialogFragment() {
    /**
     * Any value other than 1, including the default 0, gives the info texts.
     */
    var type: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alert = type == 1
        // OK has a null listener, so tapping it only dismisses the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(if (alert) R.string.prompt_alert_title else R.string.prompt_info_title)
            .setMessage(if (alert) R.string.prompt_alert_message else R.string.prompt_info_message)
            .setPositiveButton(R.string.common_ok, null)
            .create()
    }
}
