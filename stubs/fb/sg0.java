// Stands in for the app's holder of Firebase KTX's entry object.
package fb;

import com.google.firebase.ktx.Firebase;

public final class sg0 {
    public static final Firebase G = Firebase.INSTANCE;

    private sg0() {
    }
}
