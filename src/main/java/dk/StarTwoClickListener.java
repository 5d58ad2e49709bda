package dk;

import android.view.View;

/** Star 2 of the rating prompt: highlights stars 1 to 2. */
public final class StarTwoClickListener implements View.OnClickListener {
    public final RatingDialogFragment dialog;

    public StarTwoClickListener(RatingDialogFragment dialog, int action) {
        this.dialog = dialog;
    }

    /**
     * Passes position 2 of 5 to the dialog's star update.
     */
    @Override
    public void onClick(View view) {
        dialog.updateStars(2);
    }
}
