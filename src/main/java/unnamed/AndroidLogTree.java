/*
 * Forwards LogTree calls to android.util.Log, picking the Log method from the level code; the
 * thread and timestamp arguments are not used.
 */
package unnamed;

import android.util.Log;

public final class AndroidLogTree extends LogTree {

    public static final AndroidLogTree INSTANCE = new AndroidLogTree();

    @Override
    public void log(int level, Thread thread, long currentTimeMills, String tag, String msg, Throwable tr) {
        // Codes map as 1 verbose, 2 debug, 4 info, 8 warn, and both 16 and 32 error; any other
        // value, such as 3, returns without logging.
        if (level != 1) {
            if (level != 2) {
                if (level != 4) {
                    if (level != 8) {
                        if (level != 16) {
                            if (level != 32) {
                                return;
                            }
                            Log.e(tag, msg, tr);
                            return;
                        }
                        Log.e(tag, msg, tr);
                        return;
                    }
                    Log.w(tag, msg, tr);
                    return;
                }
                Log.i(tag, msg, tr);
                return;
            }
            Log.d(tag, msg, tr);
            return;
        }
        Log.v(tag, msg, tr);
    }
}
