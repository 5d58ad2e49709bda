package ixvelio.app.remove.screen.picker;

import android.view.View;

import com.airbnb.epoxy.TypedEpoxyController;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.List;

import albums.AlbumEntry;
import albums.PhotoPreviewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import player.ListenerAdapter5;

/** The picker's album row; a tap on an album hands its name to onAlbum. */
public final class AlbumPickerController extends TypedEpoxyController<List<AlbumEntry>> {
    private final Function1<String, Unit> onAlbum;

    public AlbumPickerController(Function1<String, Unit> onAlbum) {
        this.onAlbum = onAlbum;
    }

    @Override
    protected void buildModels(List<AlbumEntry> albums) {
        for (int index = 0; index < albums.size(); index++) {
            new PhotoPreviewModel(albums.get(index), new WrappedEpoxyModelClickListener(new ListenerAdapter5(this))).id(index).addTo(this);
        }
    }

    public static void onPhotoClicked(AlbumPickerController controller, PhotoPreviewModel model, AlbumEntry.Photo photo, View view, int position) {
        controller.onAlbum.invoke(model.getEntry().getName());
    }
}
