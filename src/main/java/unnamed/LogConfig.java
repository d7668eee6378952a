package unnamed;

import android.util.Log;

public class LogConfig {
    /**
     * On by default. Only debug output checks it; errors are always logged.
     */
    public static boolean debugEnabled = true;

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static class Logger {
        public static void debug(String tag, String message) {
            if (isDebugEnabled()) {
                Log.d(tag, message);
            }
        }

        public static void error(String tag, String message) {
            Log.e(tag, message);
        }
    }
}
