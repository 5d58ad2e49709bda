/*
 * Holds the root view of the save_image_success_dialog layout and its vContent text view, looked
 * up once when bind wraps an already inflated view.
 */
package views;

import android.view.View;
import android.widget.TextView;

import ixvelio.app.remove.R;

/** Views of save_image_success_dialog. */
public final class SaveImageSuccessDialogBinding {
    public final View root;
    public final TextView vContent;

    private SaveImageSuccessDialogBinding(View root) {
        this.root = root;
        this.vContent = root.findViewById(R.id.vContent);
    }

    public static SaveImageSuccessDialogBinding bind(View root) {
        return new SaveImageSuccessDialogBinding(root);
    }
}
