// Stands in for Firebase Analytics KTX's holder of the FirebaseAnalytics instance (another
// spelling of md.a_2).
package md;

import com.google.firebase.analytics.FirebaseAnalytics;

import fb.AnalyticsSource;

public final class AnalyticsHolder {
    public static volatile FirebaseAnalytics analytics;
    public static final Object lock = new Object();

    private AnalyticsHolder() {
    }

    /** Firebase.analytics. */
    public static FirebaseAnalytics getAnalytics(AnalyticsSource source) {
        if (analytics == null) {
            synchronized (lock) {
                if (analytics == null) {
                    analytics = FirebaseAnalytics.getInstance(gd.d_2.b().a);
                }
            }
        }
        return analytics;
    }
}
