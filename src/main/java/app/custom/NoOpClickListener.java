/*
 * A single shared click listener whose handler does nothing with the click.
 */
package app.custom;

import android.view.View;

import ixvelio.app.remove.customview.BottomSheetToolsView;

public final class NoOpClickListener implements View.OnClickListener {
   public static final NoOpClickListener INSTANCE = new NoOpClickListener();

   @Override
   public final void onClick(View view) {
   }
}
