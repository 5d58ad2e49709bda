// Stands in for the default FirebaseApp (release-build names): it only answers the application
// context and the remote config component.
package gd;

import android.content.Context;

import ixvelio.app.remove.IxveLioApplication;

public final class d_2 {
    private static d_2 instance;

    /** The application context. */
    public final Context a;
    /** The app's components. */
    public final Components d = new Components();

    private d_2(Context context) {
        a = context;
    }

    /** The default app. */
    public static synchronized d_2 b() {
        // Made on first call here; Firebase throws when the default app was never initialized.
        if (instance == null) {
            instance = new d_2(IxveLioApplication.instance.getApplicationContext());
        }
        return instance;
    }

    /** Checks that the app was not deleted; the stand-in never is. */
    public void a() {
    }

    public static final class Components {
        private final nf.m_2 remoteConfig = new nf.m_2();

        /** The component of the given type; only remote config is known. */
        public Object a(Class<?> type) {
            return type == nf.m_2.class ? remoteConfig : null;
        }
    }
}
