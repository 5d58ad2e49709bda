/*
 * A frame view that inflates the tools sheet and gives each of the four tool views its own click
 * listener, each built on this view; Listener receives the chosen Tool. The sheet starts hidden,
 * and show and hide only switch between VISIBLE and GONE.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.custom.ToolsClickListener
import app.custom.ViewClickListener
import app.player.ui.ClickHandler
import app.player.ui.ControlClickListener
import ixvelio.app.remove.R

/** The home screen's tools sheet: a tap on a tool closes the sheet, then hands the tool to the listener. */
class BottomSheetToolsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    enum class Tool { ENHANCE, ANIME, REMOVE_OBJECT, RESTYLE }

    interface Listener {
        fun onToolSelected(tool: Tool)
    }

    @JvmField
    var listener: Listener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bottom_sheet_tools, this, true)
        // Each listener object takes this view and an int: 0 for the first two tools and 1 for the
        // last two.
        findViewById<View>(R.id.toolEnhance)!!.setOnClickListener(ToolsClickListener(this, 0))
        findViewById<View>(R.id.toolAnime)!!.setOnClickListener(ViewClickListener(this, 0))
        findViewById<View>(R.id.toolRemoveObject)!!.setOnClickListener(ClickHandler(this, 1))
        findViewById<View>(R.id.toolRestyle)!!.setOnClickListener(ControlClickListener(this, 1))
        // Hidden until show() is called.
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        // GONE rather than INVISIBLE, so the hidden sheet takes no layout space.
        visibility = View.GONE
    }
}
