// Stand-in for the Facebook SDK's crash shield: an object whose code threw is marked as crashing, and
// the callers skip it from then on.
package crash;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class CrashShield {
    /**
     * Held strongly and matched by identity here; the Facebook SDK keeps marked objects in a weak
     * set.
     */
    private static final Set<Object> crashing = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<>()));

    private CrashShield() {
    }

    public static boolean isObjectCrashing(Object o) {
        return crashing.contains(o);
    }

    public static void handleThrowable(Throwable t, Object o) {
        crashing.add(o);
    }
}
