// Stand-in for Firebase Performance's remote config manager: remote config answers its defaults, so a
// finished fetch brings no values to sync; the manager only keeps whether the fetch succeeded.
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    public Boolean fetched;

    public static void a(RemoteConfigManager manager, Boolean fetched) {
        manager.fetched = fetched;
    }
}
