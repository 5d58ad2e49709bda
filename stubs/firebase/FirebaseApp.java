// Stands in for the default FirebaseApp under both spellings its callers use (getInstance/b,
// checkNotDeleted/a, applicationContext/a): it only answers the application context.
package firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    public final Context applicationContext;
    public final Context a;

    private FirebaseApp(Context context) {
        applicationContext = context;
        a = context;
    }

    public static synchronized FirebaseApp getInstance() {
        // Made on first call here; FirebaseApp.getInstance throws when no default app was
        // initialized.
        if (instance == null) {
            instance = new FirebaseApp(gd.d_2.b().a);
        }
        return instance;
    }

    public static FirebaseApp b() {
        return getInstance();
    }

    /** The stand-in is never deleted. */
    public void checkNotDeleted() {
    }

    public void a() {
    }
}
