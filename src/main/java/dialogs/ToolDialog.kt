/*
 * Fills the saved-image dialog once its view exists: the preview loads through Coil, the size line
 * is formatted from the pair's two numbers, and a map from Tool to button id drives the four tool
 * buttons. The fields are plain instance state, so tool and the two actions must be set before the
 * view is created, while new image, share and home read their callbacks only when clicked.
 */
package dialogs

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.custom.ToolsClickListener
import app.player.ui.ControlClickListener
import app.player.ui.DialogClickListener
import app.player.ui.PlanClickListener
import coil.load
import dk.ToolClickListener
import ixvelio.app.remove.R

/**
 * The saved-image dialog: the image and its size, the other tools to continue with, new image,
 * share, home and close, the host's primary and secondary actions when it sets them, and a banner
 * to premium. Each button runs its callback; only close also dismisses the dialog.
 */
class ToolDialog : DialogFragment() {
    enum class Tool { REMOVE_OBJECTS, ENHANCE, RESTYLE, CLEAN_PAINTING }

    @JvmField var outputUri: Uri? = null
    @JvmField var outputSizeImage: Pair<Int, Int>? = null

    /** The tool that made the image; its own button is hidden. */
    lateinit var tool: Tool

    @JvmField var onToolSelect: ((Tool) -> Unit)? = null
    @JvmField var onNewImage: (() -> Unit)? = null
    @JvmField var onShare: (() -> Unit)? = null
    @JvmField var onGoHome: (() -> Unit)? = null
    @JvmField var onCloseDialog: (() -> Unit)? = null
    @JvmField var primaryAction: (() -> Unit)? = null
    @JvmField var secondaryAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_tool, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.ivPreview)!!.load(outputUri)
        // A null pair leaves the text empty; Pair(1920, 1080) fills the tool_dialog_size format
        // with 1920 and then 1080.
        view.findViewById<TextView>(R.id.tvSize)!!.text =
            outputSizeImage?.let { getString(R.string.tool_dialog_size, it.first, it.second) }
        val toolButtons = mapOf(
            Tool.REMOVE_OBJECTS to R.id.btnRemoveObjects,
            Tool.ENHANCE to R.id.btnEnhance,
            Tool.RESTYLE to R.id.btnRestyle,
            Tool.CLEAN_PAINTING to R.id.btnCleanPainting,
        )
        toolButtons.forEach { (buttonTool, id) ->
            val button = view.findViewById<View>(id)!!
            // Reading the lateinit tool here throws if it was never set; with tool ENHANCE,
            // btnEnhance is GONE and the other three stay VISIBLE.
            button.visibility = if (buttonTool == tool) View.GONE else View.VISIBLE
            // Each of the four buttons, including the hidden one, gets a ToolClickListener holding
            // its own Tool.
            button.setOnClickListener(ToolClickListener(this, buttonTool))
        }
        // The lambda reads onNewImage at click time, so a later assignment still takes effect and
        // a null one makes the click do nothing.
        view.findViewById<View>(R.id.btnNewImage)!!.setOnClickListener { onNewImage?.invoke() }
        view.findViewById<View>(R.id.btnShare)!!.setOnClickListener { onShare?.invoke() }
        view.findViewById<View>(R.id.btnHome)!!.setOnClickListener { onGoHome?.invoke() }
        view.findViewById<View>(R.id.btnClose)!!.setOnClickListener(ToolsClickListener(this, 2))
        view.findViewById<View>(R.id.btnPrimary)!!.apply {
            // Visibility is decided once, here: an action set after the view is created leaves its
            // button hidden.
            isVisible = primaryAction != null
            setOnClickListener(ControlClickListener(this@ToolDialog, 3))
        }
        view.findViewById<View>(R.id.btnSecondary)!!.apply {
            isVisible = secondaryAction != null
            setOnClickListener(DialogClickListener(this@ToolDialog, 3))
        }
        view.findViewById<View>(R.id.vDownloadBanner)!!.setOnClickListener(PlanClickListener(this, 2))
    }
}
