/*
 * Holds the drawing layout's root view and its drawingView child, which bind looks up by id once.
 */
package fb;

import android.view.View;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SnapDrawingView;

/** Views of the drawing layout. */
public final class DrawingBinding {
    public final View root;
    public final SnapDrawingView drawingView;

    private DrawingBinding(View root, SnapDrawingView drawingView) {
        this.root = root;
        this.drawingView = drawingView;
    }

    public static DrawingBinding bind(View root) {
        // findViewById searches the root and its descendants and gives null when no view has that
        // id.
        return new DrawingBinding(root, root.findViewById(R.id.drawingView));
    }
}
