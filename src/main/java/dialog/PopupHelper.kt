package dialog

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.player.ui.FeatureClickListener

/** Shows a view in a popup under an anchor; a tap on the view closes the popup. */
object PopupHelper {
    fun show(anchor: View, content: View): PopupWindow {
        // focusable true lets the popup take key input, so back dismisses it.
        val popupWindow = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        content.setOnClickListener(FeatureClickListener(popupWindow, 3))
        popupWindow.showAsDropDown(anchor)
        // Returned so the caller can dismiss the popup itself.
        return popupWindow
    }
}
