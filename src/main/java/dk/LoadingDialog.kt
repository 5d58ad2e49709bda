package dk

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A spinner with the optional title from the "dialog_title" argument; the user cannot close it. */
class LoadingDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the dialog exists, so back and outside taps never close it; only code can.
        isCancelable = false
    }

    /**
     * An empty or missing title argument both end as setTitle(null).
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("dialog_title")?.ifEmpty { null })
            .setView(ProgressBar(requireContext()))
            .create()
}
