/*
 * Supplies the "watch again" button for an EnhanceImageActivity error dialog: pressing it asks the
 * activity to retry the ad and then dismisses the dialog, leaving the activity open.
 */
package enhance;

import android.app.Dialog;

import dk.DialogButton;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class EnhanceImageRetryCallback implements DialogButton {
    public final EnhanceImageActivity activity;

    public EnhanceImageRetryCallback(EnhanceImageActivity activity) {
        this.activity = activity;
    }

    @Override // dk.DialogButton
    public void onClick(Dialog dialog) {
        EnhanceImageActivity activity = this.activity;
        // The retry starts before the dialog is dismissed, so if retryWatchAd throws, the dialog
        // stays on screen.
        activity.retryWatchAd();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override // dk.DialogButton
    public String getText() {
        String string = this.activity.getString(R.string.popup_error_btn_watch_again);
        // A null string throws here rather than reaching the caller as a label.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_error_btn_watch_again)");
        return string;
    }
}
