/*
 * Owns the picker's state as a MutableStateFlow that screens collect. start resets it for a
 * feature. load queries MediaStore off the main thread and passes the rows to setItems, which
 * rebuilds the albums and selects the first image. selectAlbum and select replace the filter or
 * the selection.
 */
package picker

import albums.AlbumEntry
import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The picker's images and selection. */
class PickerViewModel : ViewModel() {
    @JvmField
    val state = MutableStateFlow(PickerState.initial("", false))

    fun start(feature: String, shouldSendResult: Boolean) {
        state.value = PickerState.initial(feature, shouldSendResult)
    }

    /** Reads the device's images, newest first, and their albums. */
    fun load(context: Context) {
        // Runs on the IO dispatcher; a StateFlow's value may be set from any thread.
        viewModelScope.launch(Dispatchers.IO) {
            val items = mutableListOf<PickerItem>()
            // If the query returns null, setItems still runs with an empty list, leaving no
            // selection.
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME),
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Column 0 is _ID and column 1 the bucket name, in projection order; the id is
                    // appended to the collection Uri to form each item's content Uri.
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))
                    items.add(PickerItem(uri, cursor.getString(1)))
                }
            }
            setItems(items)
        }
    }

    fun setItems(items: List<PickerItem>) {
        // groupBy keeps first-seen order, so albums follow their newest image; images with no
        // bucket name form one album whose name is null.
        val albums = items.groupBy { it.album }.map { (name, photos) -> AlbumEntry(name, photos) }
        val s = state.value
        // A reload resets the album filter to null and sets hasPermission true and showAlbums
        // false.
        state.value = PickerState(items, items.firstOrNull(), s.feature, albums, null, false, s.shouldSendResult, s.spanCount, true, false, s.isSampleImage)
    }

    /** Shows only [album]'s images. */
    fun selectAlbum(album: String?) {
        val s = state.value
        // Also forces isLoading false, hasPermission true and showAlbums false instead of keeping
        // the current values.
        state.value = PickerState(s.items, s.selected, s.feature, s.albums, album, false, s.shouldSendResult, s.spanCount, true, false, s.isSampleImage)
    }

    fun select(item: PickerItem) {
        state.value = PickerState.copy(state.value, null, item, null, null, null, false, false, 0, false, false, false, 2045)
    }
}
