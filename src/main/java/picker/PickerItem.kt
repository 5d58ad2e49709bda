package picker

import android.net.Uri

/** One image on the device. */
data class PickerItem(val uri: Uri, val album: String?)
