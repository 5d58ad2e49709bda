// Stand-in for Firebase Analytics' KTX holder: the one analytics instance, made once under lock.
package tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsHolder {
    public static volatile FirebaseAnalytics instance;
    public static final Object lock = new Object();
}
