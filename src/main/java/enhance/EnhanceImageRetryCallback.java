package enhance;

import android.app.Dialog;

import dialog.DialogButtonCallback;

import checks.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

/**
 * Dialog button that retries the ad and then closes the dialog.
 */
public final class EnhanceImageRetryCallback implements DialogButtonCallback {
    public final EnhanceImageActivity activity;

    public EnhanceImageRetryCallback(EnhanceImageActivity activity) {
        this.activity = activity;
    }

    @Override // dialog.DialogButtonCallback
    public void onClick(Dialog dialog) {
        EnhanceImageActivity activity = this.activity;
        int initFlag = EnhanceImageActivity.initFlag;
        // The retry runs even when no dialog is passed; dismissing comes after it.
        activity.retryWatchAd();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override // dialog.DialogButtonCallback
    public String getButtonText() {
        String string = this.activity.getString(R.string.popup_error_btn_watch_again);
        // Throws if getString returned null, so callers always get a non-null label.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_error_btn_watch_again)");
        return string;
    }
}
