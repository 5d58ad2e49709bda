package app.custom;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.SeekBar;

import fa.q0_2;

import java.io.File;
import java.lang.ref.WeakReference;

import qh.d0_2;
import qh.f1_2;
import qh.o0_2;

/**
 * Shows an image file in a view and clips its left edge to follow a seek bar. View references are
 * weak, so the task does not keep views alive.
 */
public final class ClipDrawableProcessorTask<T> implements d0_2 {
   public final WeakReference<ImageView> imageView;
   public final WeakReference<SeekBar> seekBar;
   public final int minProgress;
   public final int maxProgress;
   public final int totalWidth;
   public final ClipDrawableProcessorTask.ClipListener clipListener;

   public ClipDrawableProcessorTask(ImageView imageView, SeekBar seekBar, int minProgress, int maxProgress, int totalWidth, ClipDrawableProcessorTask.ClipListener clipListener) {
      super();
      this.minProgress = minProgress;
      this.maxProgress = maxProgress;
      this.totalWidth = totalWidth;
      this.clipListener = clipListener;
      this.imageView = new WeakReference<>(imageView);
      this.seekBar = new WeakReference<>(seekBar);
      String message = "Preparing clip image task for image with " + minProgress + " " + maxProgress + " " + totalWidth;
      q0_2.k(message, "message");
      dl.a_2.b_2 logger = dl.a_2.a;
      logger.l("LogService");
      logger.a(message);
   }

   /**
    * Maps seek bar progress to a clip amount out of max, leaving a left margin. A negative
    * minProgress counts as 0. Example: max 10000, totalWidth 1000, minProgress 100, maxProgress
    * 800 gives padding 1000 and range 9000. Progress 5000 then gives 1000 + 0.5 × 8000 = 5000.
    * totalWidth must be nonzero.
    */
   public final int progressToClipPercent(int progress) {
      SeekBar seekBar = this.seekBar.get();
      // Falls back to a max of 10000 once the seek bar is gone.
      int max = seekBar != null ? seekBar.getMax() : 10000;
      int leftPadding = max * (this.totalWidth - this.maxProgress - (this.minProgress < 0 ? 0 : this.minProgress)) / this.totalWidth;
      // Negative padding, when minProgress plus maxProgress exceeds totalWidth, is clamped to 0.
      if (leftPadding <= 0) {
         leftPadding = 0;
      }

      return leftPadding + (int)((float)(max - progress) / (float)max * (float)(max * (this.totalWidth - (this.minProgress < 0 ? 0 : this.minProgress)) / this.totalWidth - leftPadding));
   }

   /**
    * Launches the load-and-clip block in this task's scope and returns its job.
    */
   public final f1_2 execute(final String imagePath) {
      return androidx.activity.l_2.k(this, null, 0, new ExecuteBlock(imagePath, null), 3, null);
   }

   @Override
   public xg.f_2 E() {
      // Runs on the scope's dispatcher with a fresh job, so views can be touched here.
      o0_2 dispatchers = o0_2.a;
      return vh.l_2.a.plus(j1.e_2.d(null, 1, null));
   }

   @zg.e_2(
      c = "ixvelio.app.remove.customview.ClipDrawableProcessorTask$execute$1",
      f = "ClipImageProcesserTask.kt",
      l = {},
      m = "invokeSuspend"
   )
   final class ExecuteBlock extends zg.h_2 implements fh.p_2 {
      final String imagePath;

      ExecuteBlock(String imagePath, xg.d_2 completion) {
         super(2, completion);
         this.imagePath = imagePath;
      }

      @Override
      public final xg.d_2<ug.m_2> t(Object value, xg.d_2<?> completion) {
         return (xg.d_2<ug.m_2>)(xg.d_2)(new ExecuteBlock(this.imagePath, (xg.d_2)completion));
      }

      @Override
      public final Object v(Object result) {
         k7.k_2.u(result);
         ImageView imageView = ClipDrawableProcessorTask.this.imageView.get();
         // Image loading is skipped if the view has been collected, but the clip and listener
         // setup below still run.
         if (imageView != null) {
            File file = new File(this.imagePath);
            n4.c_2 loader = sc.e_2.e(imageView.getContext());
            x4.g_2.a_2 request = new x4.g_2.a_2(imageView.getContext());
            request.c = file;
            request.c(imageView);
            loader.b(request.a());
         }

         ClipDrawableProcessorTask<T> task = ClipDrawableProcessorTask.this;
         SeekBar bar = task.seekBar.get();
         // A missing seek bar falls back to progress 5000, half of the default max.
         int clipPercent = task.progressToClipPercent(bar != null ? bar.getProgress() : 5000);
         Rect bounds = new Rect();
         ImageView boundsView = task.imageView.get();
         if (boundsView != null) {
            boundsView.getDrawingRect(bounds);
         }

         Rect newClip = new Rect(bounds);
         // The clip amount is read out of 10000: 10000 shows the full width and 0 hides it all.
         newClip.left = bounds.width() * (10000 - clipPercent) / 10000;
         ImageView clipView = task.imageView.get();
         if (clipView != null) {
            clipView.setClipBounds(newClip);
         }

         ClipListener listener = task.clipListener;
         if (listener != null) {
            // Ready is reported before the seek bar listener is attached, so clip-progress
            // callbacks only come from later moves.
            listener.onClipReady(true);
         }

         SeekBar listenedBar = task.seekBar.get();
         if (listenedBar != null) {
            listenedBar.setOnSeekBarChangeListener(new ClipSeekBarListener((ClipDrawableProcessorTask)task));
         }

         return ug.m_2.a;
      }

      @Override
      public Object q(Object scope, Object completion) {
         ExecuteBlock block = new ExecuteBlock(this.imagePath, (xg.d_2)completion);
         ug.m_2 unit = ug.m_2.a;
         block.v(unit);
         return unit;
      }
   }

   public interface ClipListener {
      void onClipProgress(int progress);

      void onClipReady(boolean ready);
   }
}
