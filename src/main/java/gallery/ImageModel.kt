/*
 * An Epoxy model that binds one PickerItem to an image cell: it loads the item's uri with Coil,
 * sets the selected mark and attaches the click listener.
 */
package gallery

import android.view.View
import android.view.ViewParent
import coil.load
import com.airbnb.epoxy.EpoxyModelWithHolder
import ixvelio.app.remove.R
import picker.PickerItem

/** One picker image; the selected one is marked. */
class ImageModel(val item: PickerItem, private val selected: Boolean, private val onClick: View.OnClickListener) :
    EpoxyModelWithHolder<ImageItem.Holder>() {
    /**
     * Epoxy inflates this layout, and ImageItem.Holder then finds the image view in it.
     */
    override fun getDefaultLayout() = R.layout.item_picker_image

    override fun createNewHolder(parent: ViewParent) = ImageItem.Holder()

    override fun bind(holder: ImageItem.Holder) {
        holder.image.load(item.uri)
        // Set on every bind, so a recycled cell does not keep the previous item's mark.
        holder.image.isSelected = selected
        holder.image.setOnClickListener(onClick)
    }
}
