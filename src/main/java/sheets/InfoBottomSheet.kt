/*
 * Bottom sheet whose whole view is one close button built in code rather than inflated from a
 * layout; its click goes to a ControlClickListener bound to this sheet.
 */
package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.player.ui.ControlClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R

/** An info sheet; its close button dismisses it. */
class InfoBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(R.string.common_close)
            setOnClickListener(ControlClickListener(this@InfoBottomSheet, 4))
        }
}
