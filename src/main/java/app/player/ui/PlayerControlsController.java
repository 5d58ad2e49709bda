package app.player.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.R;

/**
 * Lays out the player control view: fades the controls out and in, slides the overflow controls in
 * and out, and switches to the minimal layout when the controls do not fit.
 */
public final class PlayerControlsController {
    /**
     * Used for all four animators, fades and overflow slides alike.
     */
    public static final long ANIMATION_DURATION_MS = 250;

    /** The control view itself. */
    public final View root;
    /** The controls background. */
    public final View topView;
    /** The center controls (previous, play/pause, next). */
    public final View bottomBar;
    /** The minimal controls shown in the minimal layout. */
    public final View timeBar;
    /** The time bar. */
    public final View progressView;
    /** The position and duration texts. */
    public final View leftBar;
    /** The overflow show button. */
    public final View rightBar;
    /** The bottom bar holding the time, the basic controls and the overflow controls. */
    public final View extraBar;
    /**
     * Holds the controls that fit, with the overflow show button as its last child.
     */
    public final ViewGroup basicControls;
    /**
     * Moved controls sit before the last child, which is never moved.
     */
    public final ViewGroup extraControls;
    /**
     * Slid in from the right by its own width during the overflow animations.
     */
    public final View extraControlsScrollView;
    /** Whether the minimal layout is in use. */
    public boolean visible;
    /** 0 shown, 2 hidden, 3 fading out, 4 fading in. */
    public int state;
    /** The buttons that the layout shows or hides. */
    public final List<View> visibilityViews = new ArrayList<>();
    /**
     * The fade-out and overflow-hide animators run from 1 to 0, and the fade-in and overflow-show
     * animators from 0 to 1.
     */
    public final ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
    public final ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator overflowShowAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator overflowHideAnimator = ValueAnimator.ofFloat(1f, 0f);

    public PlayerControlsController(View root) {
        this.root = root;
        topView = root.findViewById(R.id.exo_controls_background);
        bottomBar = root.findViewById(R.id.exo_center_controls);
        timeBar = root.findViewById(R.id.exo_minimal_controls);
        progressView = root.findViewById(R.id.exo_progress);
        leftBar = root.findViewById(R.id.exo_time);
        rightBar = root.findViewById(R.id.exo_overflow_show);
        extraBar = root.findViewById(R.id.exo_bottom_bar);
        basicControls = root.findViewById(R.id.exo_basic_controls);
        extraControls = root.findViewById(R.id.exo_extra_controls);
        extraControlsScrollView = root.findViewById(R.id.exo_extra_controls_scroll_view);
        // Views missing from the layout are skipped, so the list may hold fewer than six.
        for (int id : new int[] {R.id.exo_bottom_bar, R.id.exo_prev, R.id.exo_rew_with_amount, R.id.exo_play_pause,
                R.id.exo_ffwd_with_amount, R.id.exo_next}) {
            View view = root.findViewById(id);
            if (view != null) {
                visibilityViews.add(view);
            }
        }
        // Both overflow buttons must exist in the layout: unlike the loop above, there is no null
        // check here.
        root.findViewById(R.id.exo_overflow_show).setOnClickListener(new ActionClickListener(this, 0));
        root.findViewById(R.id.exo_overflow_hide).setOnClickListener(new FeatureClickListener(this, 0));
        root.addOnLayoutChangeListener(new LayoutChangeListener(this));

        fadeOutAnimator.addUpdateListener(new ControllerAlphaListener(this));
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also reaches onAnimationEnd, so a cancelled fade-out sets state 2 and
                // GONE as well.
                state = 2;
                root.setVisibility(View.GONE);
            }
        });
        fadeInAnimator.addUpdateListener(new ControllerAlphaUpdater(this));
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = 0;
            }
        });
        overflowShowAnimator.addUpdateListener(new ProgressAnimationListener(this));
        overflowShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The overflow must be visible before it slides in. The basic controls hide only
                // when the slide ends.
                extraControlsScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                basicControls.setVisibility(View.INVISIBLE);
            }
        });
        overflowHideAnimator.addUpdateListener(new ControllerAnimationListener(this));
        overflowHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Mirror of the show slide: the basic controls come back first, and the overflow
                // hides only at the end.
                basicControls.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                extraControlsScrollView.setVisibility(View.INVISIBLE);
            }
        });
        for (ValueAnimator animator : new ValueAnimator[] {fadeOutAnimator, fadeInAnimator, overflowShowAnimator, overflowHideAnimator}) {
            animator.setDuration(ANIMATION_DURATION_MS);
        }
        new DeferredUpdateRunnable(this, 0).run();
    }

    /** Fades the controls out. */
    public void hide() {
        // Acts only when shown or fading in; while hidden or fading out it does nothing.
        if (state == 0 || state == 4) {
            // cancel() runs the fade-in end listener, which sets state 0. That is why state 3 is
            // set after it.
            fadeInAnimator.cancel();
            state = 3;
            fadeOutAnimator.start();
        }
    }

    /** Fades the controls in. */
    public void show() {
        // Acts only when hidden or fading out.
        if (state == 2 || state == 3) {
            // A running fade-out's cancel ends in state 2 and GONE. State and visibility must be
            // set after it, or the view stays gone.
            fadeOutAnimator.cancel();
            state = 4;
            root.setVisibility(View.VISIBLE);
            fadeInAnimator.start();
        }
    }

    /** Slides the overflow controls in or out, for the overflow show and hide buttons. */
    public static void handleClick(PlayerControlsController controller, View v) {
        if (v.getId() == R.id.exo_overflow_show) {
            controller.overflowShowAnimator.start();
        } else if (v.getId() == R.id.exo_overflow_hide) {
            controller.overflowHideAnimator.start();
        }
    }

    /** The width of a view with its margins, 0 for none. */
    public static int measureWidth(View view) {
        if (view == null) {
            return 0;
        }
        // Margins count only with MarginLayoutParams; other params give the bare width.
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            width += ((ViewGroup.MarginLayoutParams) params).leftMargin + ((ViewGroup.MarginLayoutParams) params).rightMargin;
        }
        return width;
    }

    /** The height of a view with its margins, 0 for none. */
    public static int measureHeight(View view) {
        if (view == null) {
            return 0;
        }
        int height = view.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            height += ((ViewGroup.MarginLayoutParams) params).topMargin + ((ViewGroup.MarginLayoutParams) params).bottomMargin;
        }
        return height;
    }

    /** Places the overflow controls for an overflow animation at {@code progress} (0 out, 1 in). */
    public void setAnimatedProgress(float progress) {
        // With width 300: progress 0 gives a translation of 300 (fully out), 0.5 gives 150, and 1
        // gives 0. The cast truncates to whole pixels.
        extraControlsScrollView.setTranslationX((int) (extraControlsScrollView.getWidth() * (1 - progress)));
        if (leftBar != null) {
            // leftBar may be absent, but basicControls must exist.
            leftBar.setAlpha(1 - progress);
        }
        basicControls.setAlpha(1 - progress);
    }

    /** Whether the minimal layout hides this view. */
    public boolean isHiddenByOverlay(View view) {
        int id = view.getId();
        return id == R.id.exo_bottom_bar || id == R.id.exo_prev || id == R.id.exo_next || id == R.id.exo_rew
                || id == R.id.exo_rew_with_amount || id == R.id.exo_ffwd || id == R.id.exo_ffwd_with_amount;
    }

    /** Moves the buttons that do not fit the new width from the basic controls to the overflow controls. */
    public void onLayoutWidthChanged() {
        // Available width excludes the root's horizontal padding.
        int width = root.getWidth() - root.getPaddingLeft() - root.getPaddingRight();
        // First returns every moved control to the front of basicControls, so each fit starts from
        // the full set. Taking index count-2 each time leaves the last child in place and keeps
        // the controls' order.
        while (extraControls.getChildCount() > 1) {
            int index = extraControls.getChildCount() - 2;
            View button = extraControls.getChildAt(index);
            extraControls.removeViewAt(index);
            basicControls.addView(button, 0);
        }
        // Hidden while measuring; its width counts only once overflow is needed.
        rightBar.setVisibility(View.GONE);
        // The last basic control is the overflow show button.
        int occupiedWidth = measureWidth(leftBar);
        int endIndex = basicControls.getChildCount() - 1;
        for (int i = 0; i < endIndex; i++) {
            occupiedWidth += measureWidth(basicControls.getChildAt(i));
        }
        if (occupiedWidth > width) {
            // Once overflow is needed, its button takes space too, so controls leave from the
            // front until the rest fits. Example: width 300 and occupied 360 plus a 40 button
            // gives 400. Removing controls of 60 and 50 gives 290, so two controls move.
            rightBar.setVisibility(View.VISIBLE);
            occupiedWidth += measureWidth(rightBar);
            List<View> controlsToMove = new ArrayList<>();
            for (int i = 0; i < endIndex; i++) {
                View control = basicControls.getChildAt(i);
                occupiedWidth -= measureWidth(control);
                controlsToMove.add(control);
                // Stops at the first fit. If nothing fits, all endIndex controls move.
                if (occupiedWidth <= width) {
                    break;
                }
            }
            // The moved controls are the first ones, so removing the first n matches the list.
            basicControls.removeViews(0, controlsToMove.size());
            for (View control : controlsToMove) {
                // Inserted before extraControls' last child, in their original order.
                extraControls.addView(control, extraControls.getChildCount() - 1);
            }
        } else if (extraControlsScrollView.getVisibility() == View.VISIBLE && !overflowHideAnimator.isStarted()) {
            overflowShowAnimator.cancel();
            overflowHideAnimator.start();
        }
    }
}
