/*
 * Static helper that writes one boolean to the named preferences file through apply, which saves
 * to disk asynchronously.
 */
package p;

import android.content.Context;

/** Writes to the app's shared preferences. */
public final class Preferences {
    private Preferences() {
    }

    public static void putBoolean(Context context, String file, int mode, String key, boolean value) {
        context.getSharedPreferences(file, mode).edit().putBoolean(key, value).apply();
    }
}
