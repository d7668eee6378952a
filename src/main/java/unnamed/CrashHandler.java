/*
 * Handles crashes in one process. Uncaught exceptions from any thread, and exceptions thrown out
 * of the main looper, are recorded through the ErrorReporter and logged with their stack trace.
 * The process is ended only when it is the one named after the package plus ":vr". Handlers are
 * installed only when init is called with isWebProcess true. init must supply the reporter before
 * any crash is handled, because recordException calls it directly.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import com.jallevio.client.framework.utils.AppUtils;

public class CrashHandler {
    public ErrorReporter errorReporter;
    public Application application;

    /**
     * Holder's static field is created when Holder is first used, and both getInstance methods
     * return that field.
     */
    public static class Holder {
        public static CrashHandler instance = new CrashHandler();

        public static CrashHandler getInstance() {
            return instance;
        }
    }

    public static CrashHandler getInstance() {
        return Holder.getInstance();
    }

    public void init(Application application, ErrorReporter errorReporter, final boolean isWebProcess) {
        this.application = application;
        this.errorReporter = errorReporter;
        if (isWebProcess) {
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    if (ex != null) {
                        CrashHandler.this.handleCrash("childThread error:" + CrashHandler.this.recordException(ex));
                    }
                }
            });
            catchMainThread();
        }
    }

    public final String recordException(Throwable e) {
        if (e == null) {
            return "";
        }
        this.errorReporter.recordException(e);
        return AppUtils.getStackTraceText(e);
    }

    // Restarts the main looper whenever it dies from an exception or error
    public final void catchMainThread() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This loop runs inside the main looper's own message dispatch. When a message
                // throws, Looper.loop unwinds to here, the crash is handled, and Looper.loop is
                // entered again, so the main thread keeps dispatching messages.
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Exception e) {
                        CrashHandler.this.handleCrash("mainThread exception:" + CrashHandler.this.recordException((Throwable) e));
                    } catch (Error e2) {
                        CrashHandler.this.handleCrash("mainThread error:" + CrashHandler.this.recordException((Throwable) e2));
                    }
                }
            }
        });
    }

    public final void handleCrash(String ex) {
        if (this.application != null) {
            String currentProcessName = AppUtils.getProcessName();
            if (this.errorReporter != null) {
                this.errorReporter.logMessage("CrashHandler", ex);
            }
            // In any other process the crash is only logged. The process is killed only when its
            // name equals the package name plus ":vr".
            if ((this.application.getPackageName() + ":vr").equals(currentProcessName)) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }
}
