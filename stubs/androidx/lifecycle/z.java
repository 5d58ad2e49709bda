// Stands in for Crashlytics' event logger that logs through the analytics connector.
package androidx.lifecycle;

import connector.AnalyticsConnector;

public final class z {
    public z(AnalyticsConnector connector, int type) {
    }
}
