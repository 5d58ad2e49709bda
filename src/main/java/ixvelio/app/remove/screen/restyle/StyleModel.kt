/*
 * Epoxy model that shows one style's name in item_style's TextView. On every bind it sets a click
 * listener wrapping the given handler, so a recycled view reports this model.
 */
package ixvelio.app.remove.screen.restyle

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/** A style in the restyle list. */
class StyleModel(private val name: String, private val onClick: OnModelClickListener<StyleModel, TextView>) :
    EpoxyModel<TextView>() {
    override fun getDefaultLayout() = R.layout.item_style

    override fun bind(view: TextView) {
        view.text = name
        view.setOnClickListener(WrappedEpoxyModelClickListener(onClick))
    }
}
