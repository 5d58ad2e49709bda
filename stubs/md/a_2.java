// Stands in for Firebase Analytics KTX's holder of the FirebaseAnalytics instance (release-build names).
package md;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.Firebase;

public final class a_2 {
    public static volatile FirebaseAnalytics a;
    public static final Object b = new Object();

    private a_2() {
    }

    /** Firebase.analytics. */
    public static FirebaseAnalytics a(Firebase firebase) {
        if (a == null) {
            synchronized (b) {
                if (a == null) {
                    a = FirebaseAnalytics.getInstance(gd.d_2.b().a);
                }
            }
        }
        return a;
    }
}
