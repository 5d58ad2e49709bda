package dk;

import android.view.View;

/** Exit of the rating prompt: closes it and hands over to the exit listener, which leaves the app. */
public final class ExitClickListener implements View.OnClickListener {
    public final RatingDialogFragment dialog;

    public ExitClickListener(RatingDialogFragment dialog, int action) {
        this.dialog = dialog;
    }

    /**
     * Dismisses first, so the prompt is closed before the exit listener runs; with none set, it
     * only closes.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.onExitListener != null) {
            dialog.onExitListener.invoke();
        }
    }
}
