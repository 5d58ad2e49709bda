/*
 * Builds a dialog from the dialog_progress layout and fills its tvMessage view from the
 * "dialog_title" argument when the dialog is created. Later code can set binding.tvMessage to
 * change the text while the dialog is showing.
 */
package dk

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/** A progress dialog whose message starts as the "dialog_title" argument and can be replaced. */
class ProgressDialogFragment : DialogFragment() {
    /**
     * Lazy because requireContext() throws before the fragment is attached, so the first access
     * must come after attach. The layout is inflated with a null parent because the dialog takes
     * it through setView.
     */
    val binding by lazy {
        ProgressDialogBinding(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_progress, null))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Null when there are no arguments or no such key, which leaves the text empty.
        binding.tvMessage.text = arguments?.getString("dialog_title")
        return AlertDialog.Builder(requireContext()).setView(binding.root).create()
    }
}

class ProgressDialogBinding(val root: View) {
    /**
     * The !! throws at construction if the inflated layout has no tvMessage view.
     */
    val tvMessage: TextView = root.findViewById(R.id.tvMessage)!!
}
