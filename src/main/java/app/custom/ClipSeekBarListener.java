/*
 * Seek bar listener that re-clips the task's image view on each progress change, using the task's
 * progressToClipPercent and the same left-edge formula as the initial clip. It then passes the raw
 * progress to the task's ClipListener.
 */
package app.custom;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

public final class ClipSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final ClipDrawableProcessorTask<Object> listener;

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      Intrinsics.checkNotNullParameter(seekBar, "seekBar");
      // Runs for both user and programmatic changes, since fromUser is not checked; if the view is
      // gone the bounds stay empty and nothing is clipped.
      int clipPercent = this.listener.progressToClipPercent(progress);
      Rect bounds = new Rect();
      ImageView boundsView = this.listener.imageView.get();
      if (boundsView != null) {
         boundsView.getDrawingRect(bounds);
      }

      Rect newClip = new Rect(bounds);
      newClip.left = bounds.width() * (10000 - clipPercent) / 10000;
      ImageView clipView = this.listener.imageView.get();
      if (clipView != null) {
         clipView.setClipBounds(newClip);
      }

      ClipDrawableProcessorTask.ClipListener clipListener = this.listener.clipListener;
      if (clipListener != null) {
         clipListener.onClipProgress(progress);
      }

   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
      Intrinsics.checkNotNullParameter(seekBar, "seekBar");
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      Intrinsics.checkNotNullParameter(seekBar, "seekBar");
   }

   public ClipSeekBarListener(ClipDrawableProcessorTask<Object> listener) {
      super();
      this.listener = listener;
   }
}
