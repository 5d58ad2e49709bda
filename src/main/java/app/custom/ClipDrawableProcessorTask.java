/*
 * Loads an image file into an ImageView and clips the view horizontally to match a SeekBar's
 * position, then keeps the clip in step with later seek changes. execute launches a coroutine on
 * the main dispatcher that enqueues the image load, applies the first clip, reports readiness to
 * the ClipListener and installs a ClipSeekBarListener on the bar. Both that coroutine and the
 * listener turn bar progress into a clip value through progressToClipPercent. The view and bar are
 * held weakly, so each step checks whether they are still there and skips or falls back when they
 * are not.
 */
package app.custom;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.lang.ref.WeakReference;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class ClipDrawableProcessorTask<T> implements CoroutineScope {
   /**
    * Held weakly so this task does not keep the view or bar alive; each use re-reads the reference
    * and may get null.
    */
   public final WeakReference<ImageView> imageView;
   public final WeakReference<SeekBar> seekBar;
   /**
    * minProgress, maxProgress and totalWidth share one unit; a negative minProgress counts as
    * zero, and totalWidth must not be zero because progressToClipPercent divides by it.
    */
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
      Intrinsics.checkNotNullParameter(message, "message");
      timber.log.Timber.Forest logger = timber.log.Timber.Forest;
      logger.tag("LogService");
      logger.d(message);
   }

   /**
    * Maps a bar position to a clip value on the bar's scale, where a higher value shows more of
    * the image; progress 0 gives leftPadding plus the span and progress max gives leftPadding.
    * Example with max 10000, totalWidth 1000, maxProgress 100 and minProgress 200: leftPadding is
    * 10000*700/1000 = 7000, the span is 10000*800/1000 - 7000 = 1000, and progress 5000 gives 7000
    * + 0.5*1000 = 7500.
    */
   public final int progressToClipPercent(int progress) {
      SeekBar seekBar = this.seekBar.get();
      // Uses 10000 when the bar is gone, the same scale that the clip step uses.
      int max = seekBar != null ? seekBar.getMax() : 10000;
      int leftPadding = max * (this.totalWidth - this.maxProgress - (this.minProgress < 0 ? 0 : this.minProgress)) / this.totalWidth;
      // Clamped so that a maxProgress plus minProgress larger than totalWidth cannot give a
      // negative offset.
      if (leftPadding <= 0) {
         leftPadding = 0;
      }

      return leftPadding + (int)((float)(max - progress) / (float)max * (float)(max * (this.totalWidth - (this.minProgress < 0 ? 0 : this.minProgress)) / this.totalWidth - leftPadding));
   }

   /**
    * Returns the launched Job; the work runs in this task's own scope, not in one tied to the
    * view.
    */
   public final Job execute(final String imagePath) {
      return kotlinx.coroutines.BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ExecuteBlock(imagePath, null));
   }

   @Override
   public kotlin.coroutines.CoroutineContext getCoroutineContext() {
      Dispatchers dispatchers = Dispatchers.INSTANCE;
      return Dispatchers.getMain().plus(kotlinx.coroutines.JobKt.Job((Job) null));
   }

   @kotlin.coroutines.jvm.internal.DebugMetadata(
      c = "ixvelio.app.remove.customview.ClipDrawableProcessorTask$execute$1",
      f = "ClipImageProcesserTask.kt",
      l = {},
      m = "invokeSuspend"
   )
   final class ExecuteBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
      final String imagePath;

      ExecuteBlock(String imagePath, kotlin.coroutines.Continuation completion) {
         super(2, completion);
         this.imagePath = imagePath;
      }

      @Override
      public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
         return (kotlin.coroutines.Continuation<kotlin.Unit>)(kotlin.coroutines.Continuation)(new ExecuteBlock(this.imagePath, (kotlin.coroutines.Continuation)completion));
      }

      @Override
      public final Object invokeSuspend(Object result) {
         // Rethrows if the coroutine was resumed with a failure.
         kotlin.ResultKt.throwOnFailure(result);
         ImageView imageView = ClipDrawableProcessorTask.this.imageView.get();
         // Skipped when the view is gone; the load is only enqueued, so the clip below is applied
         // before the image arrives.
         if (imageView != null) {
            File file = new File(this.imagePath);
            coil.ImageLoader loader = coil.Coil.imageLoader(imageView.getContext());
            coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(imageView.getContext());
            request.data(file);
            request.target(imageView);
            loader.enqueue(request.build());
         }

         ClipDrawableProcessorTask<T> task = ClipDrawableProcessorTask.this;
         SeekBar bar = task.seekBar.get();
         // Uses progress 5000 when the bar is gone.
         int clipPercent = task.progressToClipPercent(bar != null ? bar.getProgress() : 5000);
         Rect bounds = new Rect();
         ImageView boundsView = task.imageView.get();
         if (boundsView != null) {
            boundsView.getDrawingRect(bounds);
         }

         // Only the left edge moves: with a 400-pixel-wide view and clip value 7500, left becomes
         // 400*2500/10000 = 100.
         Rect newClip = new Rect(bounds);
         newClip.left = bounds.width() * (10000 - clipPercent) / 10000;
         ImageView clipView = task.imageView.get();
         if (clipView != null) {
            clipView.setClipBounds(newClip);
         }

         ClipListener listener = task.clipListener;
         if (listener != null) {
            // Reported once the initial clip is set, before the seek listener exists.
            listener.onClipReady(true);
         }

         SeekBar listenedBar = task.seekBar.get();
         if (listenedBar != null) {
            // Installed last, so seek changes only move the clip after the first clip is in place;
            // it replaces any listener the bar already had.
            listenedBar.setOnSeekBarChangeListener(new ClipSeekBarListener((ClipDrawableProcessorTask)task));
         }

         return kotlin.Unit.INSTANCE;
      }

      @Override
      public Object invoke(Object scope, Object completion) {
         ExecuteBlock block = new ExecuteBlock(this.imagePath, (kotlin.coroutines.Continuation)completion);
         kotlin.Unit unit = kotlin.Unit.INSTANCE;
         block.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * onClipProgress receives the raw bar progress on each change; onClipReady is called with true
    * after the first clip.
    */
   public interface ClipListener {
      void onClipProgress(int progress);

      void onClipReady(boolean ready);
   }
}
