// Stands in for Firebase Remote Config KTX (release-build names): Firebase.remoteConfig.
package f0;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class d_2 {
    private d_2() {
    }

    public static FirebaseRemoteConfig a(Firebase firebase) {
        return FirebaseRemoteConfig.INSTANCE;
    }
}
