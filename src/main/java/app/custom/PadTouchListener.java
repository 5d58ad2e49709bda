/*
 * Touch listener that hands each event, with its view, to the pad's static handleTouch.
 */
package app.custom;

import android.view.MotionEvent;
import android.view.View;

import ixvelio.app.remove.customview.IxveLioPadView;

public final class PadTouchListener implements View.OnTouchListener {
   public final IxveLioPadView pad;

   public PadTouchListener(IxveLioPadView pad) {
      this.pad = pad;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      IxveLioPadView.handleTouch(this.pad, view, event);
      // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
      return false;
   }
}
