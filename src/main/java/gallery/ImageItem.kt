package gallery

import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyHolder
import ixvelio.app.remove.R

/** A picker image cell. */
class ImageItem {
    /** The views of the cell. */
    class Holder : EpoxyHolder() {
        lateinit var image: ImageView

        /**
         * Called once per new holder; the layout must contain image or this throws.
         */
        override fun bindView(itemView: View) {
            image = itemView.findViewById<ImageView>(R.id.image)!!
        }
    }
}
