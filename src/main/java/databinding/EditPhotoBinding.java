/*
 * Looks up the photo editor's views once from a given root: the IxveLioPadView editor, the image,
 * the drawing layer, the detected-objects overlay, the tutorial spotlight and its tutorial view,
 * and the remove, undo, redo and action buttons. The field types fix the custom view classes, so
 * an id bound to a view of another class fails with a ClassCastException when bind runs.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.customview.DrawingLayout;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.SpotlightView;

/** Views of the editor (activity_edit_photo). */
public final class EditPhotoBinding {
    public final View root;
    public final IxveLioPadView editorView;
    public final ImageView imageView;
    public final DrawingLayout drawingLayout;
    public final DetectedObjectsView detectedObjects;
    public final SpotlightView tutorialSpotlight;
    public final View tutorial;
    public final View btnRemove;
    public final View btnUndo;
    public final View btnRedo;
    public final View btnAction;

    /**
     * Private, so bind is the entry point; an id missing from the layout leaves its field null.
     */
    private EditPhotoBinding(View root) {
        this.root = root;
        this.editorView = root.findViewById(R.id.editorView);
        this.imageView = root.findViewById(R.id.imageView);
        this.drawingLayout = root.findViewById(R.id.drawingLayout);
        this.detectedObjects = root.findViewById(R.id.detectedObjects);
        this.tutorialSpotlight = root.findViewById(R.id.tutorialSpotlight);
        this.tutorial = root.findViewById(R.id.tutorial);
        this.btnRemove = root.findViewById(R.id.btnRemove);
        this.btnUndo = root.findViewById(R.id.btnUndo);
        this.btnRedo = root.findViewById(R.id.btnRedo);
        this.btnAction = root.findViewById(R.id.btnAction);
    }

    public static EditPhotoBinding bind(View root) {
        return new EditPhotoBinding(root);
    }
}
