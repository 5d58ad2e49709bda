/*
 * Epoxy model that shows one album as a single cell. Binding loads the album's first photo into
 * the holder's image with Coil, labels it with the album name and attaches the click listener.
 */
package albums

import android.view.View
import android.view.ViewParent
import coil.load
import com.airbnb.epoxy.EpoxyModelWithHolder
import ixvelio.app.remove.R

/** An album cell: the album's first photo. */
class PhotoPreviewModel(val entry: AlbumEntry, private val onClick: View.OnClickListener) :
    EpoxyModelWithHolder<AlbumEntry.Photo>() {
    override fun getDefaultLayout() = R.layout.item_picker_image

    override fun createNewHolder(parent: ViewParent) = AlbumEntry.Photo()

    override fun bind(holder: AlbumEntry.Photo) {
        // An album with no photos loads nothing here, because firstOrNull gives null rather than
        // throwing.
        entry.photos.firstOrNull()?.let { holder.image.load(it.uri) }
        holder.image.contentDescription = entry.name
        holder.image.setOnClickListener(onClick)
    }
}
