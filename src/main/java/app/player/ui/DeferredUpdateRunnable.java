/*
 * Runs one of three deferred jobs picked by type: 0 applies the controller's visible flag to its
 * views, 1 hands a pending touch to its handler, and any other value completes a PendingTask and
 * then notifies its callback. LayoutChangeListener posts type 0 after it flips the flag, so the
 * view changes happen on a later pass of the message queue rather than inside the layout callback.
 */
package app.player.ui;

import android.view.View;
import android.view.ViewGroup;

import input.TouchHandler;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

import tasks.PendingTask;

import util.TaskCallback;

public final class DeferredUpdateRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DeferredUpdateRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: // apply the current layout mode to the controller views
                PlayerControlsController ctrl = (PlayerControlsController) target;
                if (ctrl.timeBar != null) {
                    // The time bar is shown when the flag is set and kept invisible, still taking
                    // its space, when it is clear.
                    ctrl.timeBar.setVisibility(ctrl.visible ? View.VISIBLE : View.INVISIBLE);
                }
                if (ctrl.progressView != null) {
                    int bottomMarginDimen = ctrl.root.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams layoutParams =
                            (ViewGroup.MarginLayoutParams) ctrl.progressView.getLayoutParams();
                    if (layoutParams != null) {
                        // The bottom margin is 0 when the flag is set and the
                        // exo_styled_progress_margin_bottom dimension otherwise; setLayoutParams
                        // is called again so the new margin is laid out.
                        layoutParams.bottomMargin = ctrl.visible ? 0 : bottomMarginDimen;
                        ctrl.progressView.setLayoutParams(layoutParams);
                    }
                    if (ctrl.progressView instanceof androidx.media3.ui.b_2) {
                        androidx.media3.ui.b_2 timeBar = (androidx.media3.ui.b_2) ctrl.progressView;
                        // With the flag set, d(true) is called; with it clear, state 3 leaves the
                        // bar as it is, state 1 calls d(false), and any other state cancels k0 if
                        // started, clears m0, sets l0 to 1f and invalidates region D.
                        if (ctrl.visible) {
                            timeBar.d(true);
                        } else if (ctrl.state != 3) {
                            if (ctrl.state == 1) {
                                timeBar.d(false);
                            } else {
                                if (timeBar.k0.isStarted()) {
                                    timeBar.k0.cancel();
                                }
                                timeBar.m0 = false;
                                timeBar.l0 = 1f;
                                timeBar.invalidate(timeBar.D);
                            }
                        }
                    }
                }
                for (View view : ctrl.visibilityViews) {
                    // A view becomes invisible only when the flag is set and isHiddenByOverlay
                    // reports it; every other view is made visible again.
                    view.setVisibility(ctrl.visible && ctrl.isHiddenByOverlay(view) ? View.INVISIBLE : View.VISIBLE);
                }
                break;
            case 1: // pending touch event
                TouchHandler.PendingTouch handler = (TouchHandler.PendingTouch) target;
                handler.event.getAction();
                handler.handle();
                break;
            default: // complete task and notify its callback
                PendingTask task = (PendingTask) target;
                Intrinsics.checkNotNullParameter(task, "this$0");
                // complete() returns before the optional callback's onDone runs; a null callback
                // just ends the job.
                task.complete();
                TaskCallback callback = task.callback;
                if (callback != null) {
                    callback.onDone();
                    break;
                }
                break;
        }
    }
}
