// Stands in for Firebase Analytics KTX's holder of the FirebaseAnalytics instance (the spelling
// of the player screens, which fill it under either field name).
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsHolder {
    public static volatile FirebaseAnalytics analytics;
    public static volatile FirebaseAnalytics instance;
    public static final Object lock = new Object();

    private AnalyticsHolder() {
    }
}
