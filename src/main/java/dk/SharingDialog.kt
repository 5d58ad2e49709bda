/*
 * Builds a two-button dialog. The share button sets a flag in the app's private preferences, then
 * opens the system chooser with a plain-text send intent that carries this package's store page.
 * The close button runs onClose if it is set.
 */
package dk

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * Asks the user to share the app. Sharing stores submitted_sharing (prefs snap_edit), so the
 * prompt is not offered again; close runs onClose.
 */
class SharingDialog : DialogFragment() {
    /**
     * Only the close button calls this; the share button does not.
     */
    var onClose: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.sharing_title)
            .setMessage(R.string.sharing_message)
            .setPositiveButton(R.string.common_share) { _, _ ->
                val context = requireContext()
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the flag is visible before the chooser opens.
                context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
                    .putBoolean("submitted_sharing", true).apply()
                val share = Intent(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${context.packageName}")
                    .setType("text/plain")
                // A null title leaves the chooser with its default heading.
                startActivity(Intent.createChooser(share, null))
            }
            .setNegativeButton(R.string.common_close) { _, _ -> onClose?.invoke() }
            .create()
}
