package albums

import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyHolder
import ixvelio.app.remove.R
import picker.PickerItem

/** A device album and its images. */
data class AlbumEntry(val name: String?, val photos: List<PickerItem>) {
    /** The views of an album cell: its cover photo. */
    class Photo : EpoxyHolder() {
        lateinit var image: ImageView

        override fun bindView(itemView: View) {
            // Looked up once per holder; the !! throws at once if the layout has no R.id.image.
            image = itemView.findViewById<ImageView>(R.id.image)!!
        }
    }
}
