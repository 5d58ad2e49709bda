/*
 * Immutable snapshot of the picker: the full image list, the selection, the album filter and
 * display flags. Each new state is built whole, through the constructor or through copy, whose bit
 * mask picks which fields come from the old state. initial gives the empty, loading state a screen
 * starts from.
 */
package picker;

import java.util.Collections;
import java.util.List;

import albums.AlbumEntry;

/** What the picker shows. */
public final class PickerState {
    /**
     * Every loaded image; the album filter is applied when the grid's models are built, not here.
     */
    public final List<PickerItem> items;
    public final PickerItem selected;
    /** "ENHANCE", "REMOVAL", "RESTYLE" or "ANIME": the screen a picked image opens. */
    public final String feature;
    public final List<AlbumEntry> albums;
    /** The album shown; null shows every image. */
    public final String album;
    public final boolean isLoading;
    /** Hand the picked image back to the caller instead of opening the feature's screen. */
    public final boolean shouldSendResult;
    /**
     * Column count for the grid; initial sets 3.
     */
    public final int spanCount;
    public final boolean hasPermission;
    public final boolean showAlbums;
    public final boolean isSampleImage;

    public PickerState(List<PickerItem> items, PickerItem selected, String feature, List<AlbumEntry> albums, String album,
                       boolean isLoading, boolean shouldSendResult, int spanCount, boolean hasPermission, boolean showAlbums,
                       boolean isSampleImage) {
        this.items = items;
        this.selected = selected;
        this.feature = feature;
        this.albums = albums;
        this.album = album;
        this.isLoading = isLoading;
        this.shouldSendResult = shouldSendResult;
        this.spanCount = spanCount;
        this.hasPermission = hasPermission;
        this.showAlbums = showAlbums;
        this.isSampleImage = isSampleImage;
    }

    /**
     * Starts loading with no items, no selection, no album filter, three columns and no permission
     * yet.
     */
    public static PickerState initial(String feature, boolean shouldSendResult) {
        return new PickerState(Collections.emptyList(), null, feature, Collections.emptyList(), null, true, shouldSendResult, 3,
                false, false, false);
    }

    /** A copy with the given values; bit i of mask set keeps the current value of field i. */
    @SuppressWarnings("unchecked")
    public static PickerState copy(PickerState state, Object items, PickerItem selected, Object feature, Object albums, Object album,
                                   boolean isLoading, boolean shouldSendResult, int spanCount, boolean hasPermission,
                                   boolean showAlbums, boolean isSampleImage, int mask) {
        // Bits follow the constructor's field order, from 1 for items to 1024 for isSampleImage,
        // so mask 2047 copies the old state unchanged. Mask 2045 sets every bit except 2, so only
        // selected comes from the arguments. That is why PickerViewModel.select can pass nulls and
        // zeros for the rest. A clear bit takes the argument as given, null included.
        return new PickerState(
                (mask & 1) != 0 ? state.items : (List<PickerItem>) items,
                (mask & 2) != 0 ? state.selected : selected,
                (mask & 4) != 0 ? state.feature : (String) feature,
                (mask & 8) != 0 ? state.albums : (List<AlbumEntry>) albums,
                (mask & 16) != 0 ? state.album : (String) album,
                (mask & 32) != 0 ? state.isLoading : isLoading,
                (mask & 64) != 0 ? state.shouldSendResult : shouldSendResult,
                (mask & 128) != 0 ? state.spanCount : spanCount,
                (mask & 256) != 0 ? state.hasPermission : hasPermission,
                (mask & 512) != 0 ? state.showAlbums : showAlbums,
                (mask & 1024) != 0 ? state.isSampleImage : isSampleImage);
    }
}
