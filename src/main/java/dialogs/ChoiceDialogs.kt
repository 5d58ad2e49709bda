/*
 * Four dialogs share choiceView, which inflates dialog_choice, sets the message and shows the
 * first and close buttons only when each is given a listener. The message fields are plain
 * instance state read in onCreateView, so they must be set before the view is created.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.custom.ToolsClickListener
import app.custom.ViewClickListener
import app.custom.ViewClickListener2
import app.custom.ViewClickListener3
import app.player.ui.ClickHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R

/** Inflates the shared message-and-buttons layout; a button given no listener stays hidden. */
internal fun choiceView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    message: CharSequence?,
    first: Pair<Int, View.OnClickListener>?,
    close: View.OnClickListener?,
): View = inflater.inflate(R.layout.dialog_choice, container, false).apply {
    // The !! makes a layout without these ids fail here with a NullPointerException; a null
    // message shows as empty text.
    findViewById<TextView>(R.id.tvMessage)!!.text = message
    findViewById<TextView>(R.id.btnFirst)!!.apply {
        isVisible = first != null
        // Destructures the pair into a string resource id and a listener; when first is null the
        // button stays hidden and keeps its layout text.
        first?.let { (text, listener) -> setText(text); setOnClickListener(listener) }
    }
    findViewById<View>(R.id.btnClose)!!.apply {
        isVisible = close != null
        setOnClickListener(close)
    }
}

/** Asks to confirm; confirm runs [onConfirm] and closes. */
class ConfirmDialog : DialogFragment() {
    @JvmField
    var message: String? = null

    @JvmField
    var onConfirm: (() -> Unit)? = null

    /**
     * Both buttons show: confirm gets a ToolsClickListener with 1, and the trailing lambda becomes
     * the close listener, which does nothing but dismiss.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        choiceView(inflater, container, message, R.string.common_confirm to ToolsClickListener(this, 1)) { dismiss() }
}

/** A message with OK; OK closes it and then runs [onDismissed]. */
class InfoDialog : DialogFragment() {
    @JvmField
    var message: String? = null

    @JvmField
    var onDismissed: (() -> Unit)? = null

    /**
     * Passing null for close hides the close button, leaving OK as the one button on the dialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        choiceView(inflater, container, message, R.string.common_ok to ViewClickListener(this, 1), null)
}

/** A message whose close button cancels the dialog. */
class SimpleDialog : DialogFragment() {
    @JvmField
    var message: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        choiceView(inflater, container, message, null, ClickHandler(this, 2))
}

/** Offers the standard tier (logged with the session id) or closing. */
class TierSelectSheet : BottomSheetDialogFragment() {
    @JvmField
    var onStandardSelected: (() -> Unit)? = null

    /**
     * Null when the sheet has no arguments or they lack session_id.
     */
    fun getSessionId(): String? = arguments?.getString("session_id")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        choiceView(
            inflater, container, getString(R.string.tier_select_message),
            R.string.tier_standard to ViewClickListener3(this, 1), ViewClickListener2(this, 1)
        )
}
