package enhance;

import android.app.Dialog;

import dialog.DialogButtonCallback;

import checks.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

/**
 * Dialog button that closes the dialog and then finishes the enhance screen.
 */
public final class EnhanceImageCancelCallback implements DialogButtonCallback {
    public final EnhanceImageActivity activity;

    public EnhanceImageCancelCallback(EnhanceImageActivity activity) {
        this.activity = activity;
    }

    @Override // dialog.DialogButtonCallback
    public void onClick(Dialog dialog) {
        // The dialog may be null; finish() runs in either case.
        if (dialog != null) {
            dialog.dismiss();
        }
        this.activity.finish();
    }

    @Override // dialog.DialogButtonCallback
    public String getButtonText() {
        String string = this.activity.getString(R.string.common_cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_cancel)");
        return string;
    }
}
