// Stands in for Crashlytics' blocking event logger, which waits up to a timeout after each event.
package logging;

import androidx.lifecycle.z;

import java.util.concurrent.TimeUnit;

public final class TimedEventLogger {
    public TimedEventLogger(z logger, int timeout, TimeUnit unit) {
    }
}
