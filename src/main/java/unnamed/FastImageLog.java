/*
 * Android Log wrappers that prefix each tag, e.g. tag Cache becomes FastImage-Cache.
 */
package unnamed;

import android.util.Log;

public class FastImageLog {

    public static void logInfo(String tag, String msg) {
        Log.i("FastImage-" + tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e("FastImage-" + tag, msg);
    }

}
