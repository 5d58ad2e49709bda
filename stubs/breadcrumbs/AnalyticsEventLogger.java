// Stands in for Crashlytics' event logger that logs through the analytics connector.
package breadcrumbs;

import connector.AnalyticsConnector;

public final class AnalyticsEventLogger {
    public AnalyticsEventLogger(AnalyticsConnector connector, int type) {
    }
}
