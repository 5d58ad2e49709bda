package dk;

import android.view.View;

/** Close (X) of the rating prompt: tells the dismiss listener, then closes without storing a rating. */
public final class CloseClickListener implements View.OnClickListener {
    public final RatingDialogFragment dialog;

    public CloseClickListener(RatingDialogFragment dialog, int action) {
        this.dialog = dialog;
    }

    /**
     * Tells the listener before dismissing, so it runs while the prompt still shows; a null
     * listener is skipped.
     */
    @Override
    public void onClick(View view) {
        if (dialog.onDismissListener != null) {
            dialog.onDismissListener.invoke();
        }
        dialog.dismiss();
    }
}
