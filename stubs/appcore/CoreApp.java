// Stand-in for the default FirebaseApp: it answers the application context.
package appcore;

import android.content.Context;

import ixvelio.app.remove.IxveLioApplication;

public final class CoreApp {
    public final Context context;

    private CoreApp(Context context) {
        this.context = context;
    }

    public static CoreApp getDefault() {
        // A new object each call here; FirebaseApp.getInstance returns the same default app each
        // time.
        return new CoreApp(IxveLioApplication.instance.getApplicationContext());
    }

    /** Checks that the app was not deleted; the stand-in never is. */
    public void ensureActive() {
    }
}
