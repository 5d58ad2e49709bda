package dk;

import android.view.View;

/** Star 1 of the rating prompt: highlights stars 1 to 1. */
public final class StarOneClickListener implements View.OnClickListener {
    public final RatingDialogFragment dialog;

    public StarOneClickListener(RatingDialogFragment dialog, int action) {
        this.dialog = dialog;
    }

    /**
     * Passes position 1, the lowest of the five ratings.
     */
    @Override
    public void onClick(View view) {
        dialog.updateStars(1);
    }
}
