/*
 * Ties one row index to an adapter: a click passes e[index] to c_2.b unless that index equals the
 * adapter's f, and then always dismisses P0.
 */
package app.player.ui;

import android.view.View;

public final class TrackOptionClickListener implements View.OnClickListener {
    public final androidx.media3.ui.c_2.e_2 trackGroup;
    public final int trackIndex;

    public TrackOptionClickListener(androidx.media3.ui.c_2.e_2 adapter, int i) {
        this.trackGroup = adapter;
        this.trackIndex = i;
    }

    @Override
    public final void onClick(View view) {
        androidx.media3.ui.c_2.e_2 adapter = this.trackGroup;
        int i = this.trackIndex;
        // Clicking the row whose index equals f skips the b call but still dismisses P0.
        if (i != adapter.f) {
            androidx.media3.ui.c_2.b(adapter.this$0, adapter.e[i]);
        }
        adapter.this$0.P0.dismiss();
    }
}
