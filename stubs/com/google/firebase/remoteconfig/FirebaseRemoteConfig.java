// Stands in for Firebase Remote Config (release-build member names): nothing is fetched, so a key
// reads as its in-app default, and "" when it has none (the app sets none: every caller falls back
// to its own default). Fetch and activate complete at once without activating anything; the last
// settings applied are kept where a test can read them.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

public final class FirebaseRemoteConfig {
    public static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /** The executor the config's work runs on. */
    public final Executor c = Runnable::run;
    /** The settings applied last. */
    public nf.h_2 settings;
    private Map<String, Object> defaults = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults = defaults;
        return Tasks.forResult(null);
    }

    /** Fetches and activates; true when new values were activated. */
    public Task<Boolean> a() {
        return Tasks.forResult(false);
    }

    /** All values. */
    public Map<String, nf.i_2> b() {
        return Collections.emptyMap();
    }

    /** The string value of a key. */
    public String d(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : value.toString();
    }
}
