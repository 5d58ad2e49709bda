package dk

import android.app.Dialog

/** A dialog button: its label, and what a click does (closing the dialog is up to it). */
interface DialogButton {
    fun getText(): String

    /**
     * The dialog may be null; an implementation must check before closing it.
     */
    fun onClick(dialog: Dialog?)
}
