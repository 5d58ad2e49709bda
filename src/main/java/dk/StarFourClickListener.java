package dk;

import android.view.View;

/** Star 4 of the rating prompt: highlights stars 1 to 4. */
public final class StarFourClickListener implements View.OnClickListener {
    public final RatingDialogFragment dialog;

    public StarFourClickListener(RatingDialogFragment dialog, int action) {
        this.dialog = dialog;
    }

    /**
     * Each star listener passes its own position, here 4 of 5.
     */
    @Override
    public void onClick(View view) {
        dialog.updateStars(4);
    }
}
