// Stands in for the default FirebaseApp (another spelling of gd.d_2): it only answers the
// application context.
package gd;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    public final Context applicationContext;

    private FirebaseApp(Context context) {
        applicationContext = context;
    }

    /**
     * Made on first call here; Firebase throws when the default app was never initialized.
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp(d_2.b().a);
        }
        return instance;
    }

    /** The stand-in is never deleted. */
    public void checkNotDeleted() {
    }
}
