package unnamed;

import android.util.Log;

/**
 * Log tags are prefixed, so logInfo("Loader", msg) logs under the tag "FastImage-Loader".
 */
public class FastImageLog {

    public static void logInfo(String str, String str2) {
        Log.i("FastImage-" + str, str2);
    }

    public static void logError(String str, String str2) {
        Log.e("FastImage-" + str, str2);
    }

}
