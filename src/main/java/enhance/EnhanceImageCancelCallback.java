/*
 * Supplies a cancel button for a dialog shown by EnhanceImageActivity: its label comes from the
 * cancel string resource, and pressing it closes the dialog and ends the activity.
 */
package enhance;

import android.app.Dialog;

import dk.DialogButton;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class EnhanceImageCancelCallback implements DialogButton {
    public final EnhanceImageActivity activity;

    public EnhanceImageCancelCallback(EnhanceImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses first, then finishes the activity; a null dialog is skipped, and the activity
     * still finishes.
     */
    @Override // dk.DialogButton
    public void onClick(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        this.activity.finish();
    }

    @Override // dk.DialogButton
    public String getText() {
        String string = this.activity.getString(R.string.common_cancel);
        // Throws if getString returned null, so callers never receive a null label.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_cancel)");
        return string;
    }
}
