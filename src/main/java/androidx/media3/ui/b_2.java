package androidx.media3.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import app.player.ui.PlayerViewAnimationListener;
import app.player.ui.PlayerViewHideRunnable;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The control view's time bar: a progress line with a scrubber that grows and shrinks with an
 * animation, and key-driven scrubbing that stops on its own after a short delay.
 */
public class b_2 extends View {
    /** How long after the last key press a key-driven scrub stops. */
    public static final long STOP_SCRUBBING_TIMEOUT_MS = 1000;

    /** Seek bounds: the area the progress line and scrubber are drawn in. */
    public final Rect D = new Rect();
    /** Animates {@link #l0}. */
    public final ValueAnimator k0 = new ValueAnimator();
    /** Scrubber scale, 0 hidden to 1 full size. */
    public float l0 = 1f;
    /** Whether the scrubber's padding is left out of the seek bounds. */
    public boolean m0;

    /** Told where a scrub ended. */
    public interface ScrubListener {
        void onScrubStop(b_2 timeBar, long position, boolean canceled);
    }

    public final CopyOnWriteArraySet<ScrubListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Rescheduled on every key press and removed by h, so a pending stop never outlives the scrub
     * it belongs to.
     */
    public final Runnable stopScrubbingRunnable = new PlayerViewHideRunnable(this);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean scrubbing;
    public long position;
    public long duration;
    public long scrubPosition;

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        k0.addUpdateListener(new PlayerViewAnimationListener(this));
    }

    /** Shrinks the scrubber away; with {@code disableScrubberPadding} its padding is dropped too. */
    public void d(boolean disableScrubberPadding) {
        // Cancel first so a running show or hide animation cannot overwrite the scale set below.
        if (k0.isStarted()) {
            k0.cancel();
        }
        m0 = disableScrubberPadding;
        l0 = 0;
        invalidate(D);
    }

    /** Hides the scrubber with an animation of the given length. */
    public void hideScrubber(long hideAnimationDurationMs) {
        animateScrubber(0f, hideAnimationDurationMs);
    }

    /** Shows the scrubber with an animation of the given length. */
    public void showScrubber(long showAnimationDurationMs) {
        m0 = false;
        animateScrubber(1f, showAnimationDurationMs);
    }

    private void animateScrubber(float to, long durationMs) {
        if (k0.isStarted()) {
            k0.cancel();
        }
        // Starting from the current scale lets a show that interrupts a hide carry on without a
        // jump.
        k0.setFloatValues(l0, to);
        k0.setDuration(durationMs);
        k0.start();
    }

    public void setPosition(long position) {
        this.position = position;
        invalidate(D);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        invalidate(D);
    }

    public void addListener(ScrubListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only left and right are handled, and only with a positive duration, so the step below
        // and the division in onDraw always have a nonzero duration.
        if (isEnabled() && duration > 0 && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            // Each press moves a twentieth of the duration, at least 1: a 60000 duration gives
            // steps of -3000 or +3000.
            long increment = Math.max(duration / 20, 1) * (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1);
            // The first press of a scrub starts from the current playback position.
            if (!scrubbing) {
                scrubbing = true;
                scrubPosition = position;
                setPressed(true);
            }
            // Clamped to 0..duration, so repeated presses stop at either end.
            scrubPosition = Math.max(0, Math.min(duration, scrubPosition + increment));
            invalidate(D);
            // Reschedule on every press so the scrub stops STOP_SCRUBBING_TIMEOUT_MS after the
            // last press, not the first.
            removeCallbacks(stopScrubbingRunnable);
            postDelayed(stopScrubbingRunnable, STOP_SCRUBBING_TIMEOUT_MS);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Ends a scrub and tells the listeners where it stopped. */
    public void h(boolean canceled) {
        // Removes any pending stop so it cannot end a later scrub.
        removeCallbacks(stopScrubbingRunnable);
        scrubbing = false;
        setPressed(false);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        invalidate();
        // The copy-on-write set lets a listener add or remove listeners while this loop runs.
        for (ScrubListener listener : listeners) {
            listener.onScrubStop(this, scrubPosition, canceled);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bounds are in the view's own coordinates, inside its padding.
        D.set(getPaddingLeft(), getPaddingTop(), right - left - getPaddingRight(), bottom - top - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While scrubbing, the scrub position is drawn instead of the playback position; with no
        // duration the line is drawn empty.
        float fraction = duration > 0 ? (float) (scrubbing ? scrubPosition : position) / duration : 0f;
        float x = D.left + D.width() * fraction;
        paint.setColor(0x66FFFFFF);
        canvas.drawRect(D.left, D.centerY() - 2, D.right, D.centerY() + 2, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(D.left, D.centerY() - 2, x, D.centerY() + 2, paint);
        // The scrubber's radius is half the bounds' height times the scale, so a scale of 0 draws
        // nothing.
        canvas.drawCircle(x, D.centerY(), D.height() / 2f * l0, paint);
    }
}
