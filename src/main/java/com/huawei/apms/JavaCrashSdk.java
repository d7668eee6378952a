/*
 * Sets up Java crash capture once per singleton. It passes the previous default uncaught exception
 * handler to the crash handler, installs the returned handler as the new default, creates the
 * shared start/end store and registers the lifecycle tracker. The initialized flag makes later
 * init calls return early. Any failure is logged and leaves the flag false, so a later call runs
 * setup again. lastTimestamp records the init time and can be refreshed with updateTimestamp.
 */
package com.huawei.apms;

import android.app.Application;
import android.content.Context;

import com.huawei.apm.crash.APMCrashHandler;
import com.huawei.apm.crash.log.AgentLog;
import com.huawei.apm.crash.log.AgentLogManager;

public class JavaCrashSdk {
    public Context context;
    public boolean initialized;
    public static volatile JavaCrashSdk instance;
    public static final AgentLog logger = AgentLogManager.getAgentLog();
    public static long lastTimestamp = -1L;

    public JavaCrashSdk() {
        initialized = false;
    }

    public static JavaCrashSdk getInstance() {
        if (instance == null) {
            synchronized (JavaCrashSdk.class) {
                if (instance == null) {
                    instance = new JavaCrashSdk();
                }
            }
        }

        return instance;
    }


    public void init(Context context) {
        logger.info("initialize java crash sdk start");
        try {
            if (initialized) {
                logger.warn("java crash sdk has already been initialized");
                return;
            }
            // The application context is preferred so no activity is kept alive; the given context
            // is used if it is null.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }

            this.context = context;
            lastTimestamp = System.currentTimeMillis();


            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.UncaughtExceptionHandler initHandler = APMCrashHandler.getCrashHandler().initCrashHandler(context, defaultHandler);
            Thread.setDefaultUncaughtExceptionHandler(initHandler);
            // The cast needs an Application context. If the context is not one, the
            // ClassCastException is caught below after the default exception handler has already
            // been replaced.
            Application application = (Application) context;

            // This must exist before the tracker is registered, because onActivityStarted reads
            // it.
            AppState.appStartEndStore = new StartEndDataStore(application.getApplicationContext(),
                    application.getPackageName());

            application.registerActivityLifecycleCallbacks(new AppLifecycleTracker());

            initialized = true;
        } catch (Throwable t) {
            logger.error(CrashLogUtil.newBuilder("initialize java crash sdk failed. Cause: ").append(t.getMessage()).toString());
        }

        logger.info("initialize java crash sdk end");
    }

    public void updateTimestamp() {
        lastTimestamp = System.currentTimeMillis();
    }
}
