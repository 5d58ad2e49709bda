package dk

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A message with OK and cancel buttons; each runs its callback, then the dialog closes. */
class MessageDialog : DialogFragment() {
    /**
     * Read only when the dialog is built, so set them before showing; as plain fields, a fragment
     * the system recreates has the defaults.
     */
    var title: String = ""
    var message: String? = null
    var cancelBtn: String = ""
    var okBtn: String = ""
    var onOk: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /**
     * AlertDialog closes after either button's listener; a null callback just closes.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okBtn) { _, _ -> onOk?.invoke() }
            .setNegativeButton(cancelBtn) { _, _ -> onCancel?.invoke() }
            .create()
}
