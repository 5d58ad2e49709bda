package app.util;

/**
 * Receives the delay of a scheduled TimedRunnable when it runs.
 */
public interface TimedTarget {
    /**
     * delayMillis is the delay the runnable was scheduled with, in milliseconds.
     */
    void onTime(long delayMillis);
}
