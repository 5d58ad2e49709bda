/*
 * Applies a user's track choice from a selection dialog. It builds new track selection parameters
 * from the player's current ones, with an override for trackGroup that selects index trackItem.b.
 * It also turns back on the track type of trackItem.a. It then passes trackItem.c to dialog.r and
 * dismisses P0 of the dialog's enclosing instance.
 */
package app.player.ui;

import android.view.View;

import java.util.Objects;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;

import com.google.common.collect.ImmutableList;

public final class TrackSelectClickListener implements View.OnClickListener {
    public final androidx.media3.ui.c_2.l_2 dialog;
    public final Player player;
    public final TrackGroup trackGroup;
    public final androidx.media3.ui.c_2.k_2 trackItem;

    public TrackSelectClickListener(androidx.media3.ui.c_2.l_2 dialog, Player player, TrackGroup trackGroup, androidx.media3.ui.c_2.k_2 trackItem) {
        this.dialog = dialog;
        this.player = player;
        this.trackGroup = trackGroup;
        this.trackItem = trackItem;
    }

    @Override
    public final void onClick(View view) {
        androidx.media3.ui.c_2.l_2 dialog = this.dialog;
        Player player = this.player;
        TrackGroup trackGroup = this.trackGroup;
        androidx.media3.ui.c_2.k_2 trackItem = this.trackItem;

        Objects.requireNonNull(dialog);
        // setOverrideForType drops any existing override of the same track type, so one group's
        // override replaces another's; clearing the disabled flag keeps a turned-off track type
        // from ignoring the new choice.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setOverrideForType(new TrackSelectionOverride(trackGroup, ImmutableList.of(trackItem.b)))
                .setTrackTypeDisabled(trackItem.a.getType(), false)
                .build());

        dialog.r(trackItem.c);
        dialog.this$0.P0.dismiss();
    }
}
