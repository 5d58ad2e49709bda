// Stands in for Firebase's RemoteConfigComponent (release-build names).
package nf;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class m_2 {
    /** The remote config of a namespace; the stand-in has one. */
    public FirebaseRemoteConfig b(String namespace) {
        // Every namespace shares one config; Firebase keeps one per namespace.
        return FirebaseRemoteConfig.INSTANCE;
    }
}
