// Stands in for Crashlytics' blocking event logger, which waits up to a timeout after each event.
package logging;

import breadcrumbs.AnalyticsEventLogger;

import java.util.concurrent.TimeUnit;

public final class TimedEventLogger {
    /**
     * Arguments ignored; Crashlytics' logger keeps them to forward events and wait.
     */
    public TimedEventLogger(AnalyticsEventLogger logger, int timeout, TimeUnit unit) {
    }
}
