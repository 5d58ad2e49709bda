/*
 * Builds its whole content in code as a single Button rather than from a layout, labelled with the
 * common close string; its click goes to a FeatureClickListener holding this dialog and the number
 * 2.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.player.ui.FeatureClickListener
import ixvelio.app.remove.R

/** An option dialog; its close button dismisses it. */
class OptionDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(R.string.common_close)
            setOnClickListener(FeatureClickListener(this@OptionDialog, 2))
        }
}
