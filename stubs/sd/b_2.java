// Stands in for Firebase Remote Config's task that applies new settings (release-build names).
package sd;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

public final class b_2 implements Callable<Void> {
    private final FirebaseRemoteConfig config;
    private final nf.h_2 settings;

    public b_2(FirebaseRemoteConfig config, nf.h_2 settings, int kind) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
