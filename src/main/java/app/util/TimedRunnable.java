/*
 * Adapts a target into a Runnable that, when run, passes the stored delay value to its onTime
 * method.
 */
package app.util;

public final class TimedRunnable implements Runnable {
    public final TimedTarget target;
    public final long delayMillis;

    public TimedRunnable(TimedTarget target, long delayMillis) {
        this.target = target;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        this.target.onTime(this.delayMillis);
    }
}
