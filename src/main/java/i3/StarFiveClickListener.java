package i3;

import android.view.View;

import dk.RatingDialogFragment;

/** Star 5 of the rating prompt: highlights all five stars. */
public final class StarFiveClickListener implements View.OnClickListener {
    public final RatingDialogFragment dialog;

    public StarFiveClickListener(RatingDialogFragment dialog, int action) {
        this.dialog = dialog;
    }

    /**
     * Passes position 5, the highest of the prompt's five ratings.
     */
    @Override
    public void onClick(View view) {
        dialog.updateStars(5);
    }
}
