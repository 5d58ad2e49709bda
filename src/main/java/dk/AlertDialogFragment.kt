/*
 * Builds an AlertDialog from its fields in onCreateDialog, then in onStart, once the dialog is
 * shown, applies the message gravity and routes both button clicks to the DialogButtons.
 */
package dk

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Image, title and message with one or two buttons; a button without text is hidden. */
class AlertDialogFragment : DialogFragment() {
    var title: String? = null
    var message: CharSequence? = null
    var positiveButton: DialogButton? = null
    var negativeButton: DialogButton? = null

    @DrawableRes
    var imageRes: Int? = null
    var gravity: Int = Gravity.CENTER
    var onDismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
        imageRes?.let { builder.setIcon(it) }
        // The null listener is replaced in onStart; the builder only needs the text here.
        positiveButton?.let { builder.setPositiveButton(it.getText(), null) }
        negativeButton?.let { builder.setNegativeButton(it.getText(), null) }
        return builder.create()
    }

    override fun onStart() {
        // Must come first: super.onStart shows the dialog, which creates the buttons and message
        // view looked up below.
        super.onStart()
        val dialog = dialog as AlertDialog
        // The safe call skips gravity when the dialog has no message view.
        dialog.findViewById<TextView>(android.R.id.message)?.gravity = gravity
        // The buttons do not close the dialog by themselves: each DialogButton decides.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { positiveButton?.onClick(dialog) }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { negativeButton?.onClick(dialog) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super, so the fragment's own dismiss handling has already happened.
        onDismissListener?.onDismiss(dialog)
    }
}
