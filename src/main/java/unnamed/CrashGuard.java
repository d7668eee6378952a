package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps a process alive through uncaught throwables: the main thread's loop is run inside a
 * catch and entered again after each throwable, and other threads' throwables go to the default
 * handler set here. Each one is handed to the callback.
 */
public class CrashGuard {
    public static boolean installed;

    public static synchronized void install(Application application, final ExceptionCallback callback) {
        if (installed || callback == null) {
            return;
        }
        installed = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable throwable) {
                        callback.onException(throwable);
                    }
                }
            }
        });
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                callback.onThreadException(thread, throwable);
            }
        });
    }
}
