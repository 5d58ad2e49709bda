/*
 * Builds one Epoxy image model for each picker item in the shown album and marks the selected one.
 * Each model's click listener carries the item's index in state.items. onPickerClick resolves that
 * index against the controller's current data, so the index holds only while that data is the list
 * the models were built from.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import com.airbnb.epoxy.TypedEpoxyController;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import app.events2.PickerClickHandler;
import gallery.ImageItem;
import gallery.ImageModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import picker.PickerItem;
import picker.PickerState;

/** The picker's image grid; a tap on an image hands it to onSelect. */
public final class ImagePickerController extends TypedEpoxyController<PickerState> {
    private final Function1<PickerItem, Unit> onSelect;

    public ImagePickerController(Function1<PickerItem, Unit> onSelect) {
        this.onSelect = onSelect;
    }

    @Override
    protected void buildModels(PickerState state) {
        for (int index = 0; index < state.items.size(); index++) {
            PickerItem item = state.items.get(index);
            // A null album shows every item; otherwise items from other albums are skipped. Model
            // ids therefore keep the list index with gaps: items 0 and 2 of a filtered list get
            // ids 0 and 2.
            if (state.album != null && !state.album.equals(item.getAlbum())) {
                continue;
            }
            new ImageModel(item, item.equals(state.selected), new WrappedEpoxyModelClickListener(new PickerClickHandler(this, index)))
                    .id(index).addTo(this);
        }
    }

    /**
     * Looks the item up by the index captured at build time, not by position, because an album
     * filter makes the two differ.
     */
    public static void onPickerClick(ImagePickerController controller, int index, ImageModel model, ImageItem.Holder holder, View view, int position) {
        controller.onSelect.invoke(controller.getCurrentData().items.get(index));
    }
}
