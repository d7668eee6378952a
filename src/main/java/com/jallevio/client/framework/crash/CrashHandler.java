/*
 * Installs crash interception for the app. init stores the application and the ILogout callback
 * and, when enabled, sends uncaught failures from other threads and from the main thread through
 * formatThrowable, which records the throwable and renders its stack trace. They then go to
 * logAndKillProcess, which logs the text and ends the process only inside the ":vr" process. The
 * main thread is kept alive by restarting Looper.loop after each caught failure. init must run
 * before any crash reaches these paths, because both paths read the fields it sets.
 */
package com.jallevio.client.framework.crash;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.jallevio.client.framework.utils.AppUtils;

/**
 * crash handler.
 */
public class CrashHandler {
    public Application application;
    public ILogout logout;

    /**
     * Holds the single shared instance, which is created when the holder class is first loaded.
     */
    public static class CrashHandlerHolder {
        public static CrashHandler instance = new CrashHandler();

        public static CrashHandler getInstance() {
            return instance;
        }
    }

    public final String formatThrowable(Throwable e) {
        if (e == null) {
            return "";
        }
        // Dereferences logout, so init must have run first; the throwable is recorded before its
        // stack trace text is built.
        logout.recordException(e);
        return AppUtils.getStackTraceText(e);
    }

    public final void catchMainThreadExceptions() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Looper.loop only leaves here by throwing, so each caught failure is logged and
                // the loop is entered again, which keeps the main thread processing messages
                // instead of letting it die.
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Exception ex) {
                        String msg = "mainThread exception:" + formatThrowable(ex);
                        logAndKillProcess(msg);
                    } catch (Error error) {
                        String msg = "mainThread error:" + formatThrowable(error);
                        logAndKillProcess(msg);
                    }
                }
            }
        });
    }

    /**
     * init
     *
     * @param application application
     * @param logout      logout
     * @param enable      boolean
     */
    public void init(Application application, ILogout logout, boolean enable) {
        this.application = application;
        this.logout = logout;
        if (enable) {
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable throwable) {
                    if (throwable != null) {
                        String msg = "childThread error:" + formatThrowable(throwable);
                        logAndKillProcess(msg);
                    }
                }
            });
            catchMainThreadExceptions();
        }
    }

    /**
     * log the message and kill the process when running in the ":vr" process
     *
     * @param msg msg
     */
    public final void logAndKillProcess(String msg) {
        if (application == null) {
            return;
        }
        String processName = AppUtils.getProcessName();
        if (logout != null) {
            logout.log("CrashHandler", msg);
        }
        // Outside the ":vr" process the failure is only logged and execution goes on.
        if ((application.getPackageName() + ":vr").equals(processName)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * get instance.
     *
     * @return CrashHandler
     */
    public static CrashHandler getInstance() {
        return CrashHandler.CrashHandlerHolder.getInstance();
    }

}
