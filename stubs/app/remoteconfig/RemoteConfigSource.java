// Stands in for the app's auth and config source of its REST backend: no user is ever signed in,
// so there is no credential to send.
package app.remoteconfig;

import android.app.Application;

public final class RemoteConfigSource {
    public final Application application;

    public RemoteConfigSource(Application application) {
        this.application = application;
    }

    public String getToken() {
        return null;
    }
}
