/*
 * Writes a debug message to Android's log under the caller's tag.
 */
package unnamed;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
