/*
 * Logs a warning through media3's Log under the given tag, with the int appended to the message,
 * for example "Unknown focus change type: 5".
 */
package player;

import androidx.media3.common.util.Log;

public final class PlayerLog {

    public static void logWithTag(String message, int value, String tag) {
        Log.w(tag, message + value);
    }
}
