/*
 * Holds process-wide startup timestamps in one shared instance and derives two startup durations
 * from them. Each record or set method keeps its first value and ignores later calls, and each
 * interval getter returns null when a needed input is missing or the span exceeds 20000 ms.
 */
package com.jallevio.client.apm;

import com.jallevio.client.apm.logger.LoggerLevel;
import com.jallevio.client.apm.utils.AndroidLogUtils;

public class AppStartState {

    public static final AppStartState INSTANCE = new AppStartState();

    public Long getAppStartTime() {
        return appStartTime;
    }

    public Boolean getLaunchFlag() {
        return launchFlag;
    }

    public void recordAppMainStart() {
        if (appMainStartEndTime != null) {
            return;
        }
        appMainStartEndTime = System.currentTimeMillis();
        logDebug("appMainStart end: " + appMainStartEndTime);
        logDebug("appMainStart interval: " + getAppMainStartInterval());
    }

    public void markFinished() {
        finished = true;
    }

    public Long getAppMainStartInterval() {
        // After markFinished this interval stays null, even when both timestamps exist.
        if (appStartTime == null || appMainStartEndTime == null || finished)
            return null;

        // 启动超过20s视为异常，过滤掉
        long interval = (appMainStartEndTime - appStartTime);
        // Example: start 1000 and end 4000 give 3000; end 22000 gives 21000, which is over the
        // limit and returns null, while exactly 20000 still passes.
        if (interval > APP_START_LIMIT_INTERVAL) {
            return null;
        }
        return interval;
    }

    public void recordAppStart(Long time) {
        if (appStartTime != null) {
            return;
        }
        appStartTime = time;
        // Logged through the Android log utility rather than the APM logger.
        AndroidLogUtils.log("appStart begin: " + time);
    }

    public void recordAppStartEnd() {
        if (appStartEndTime != null) {
            return;
        }
        appStartEndTime = System.currentTimeMillis();
        logDebug("appStart end: " + appStartEndTime);
        logDebug("appStart interval: " + getAppStartInterval());
    }

    public void setLaunchFlag(Boolean isLaunch) {
        if (launchFlag != null) {
            return;
        }
        launchFlag = isLaunch;
    }

    public static AppStartState getInstance() {
        return INSTANCE;
    }

    public Long getAppStartEndTime() {
        // The end time is exposed only when its interval is valid, so a missing launch flag or an
        // over-limit start hides it too.
        if (getAppStartInterval() == null) {
            return null;
        }
        return appStartEndTime;
    }

    public Long getAppStartInterval() {
        // Unlike the main-start interval, this one also needs the launch flag to have been set.
        if (appStartTime == null || appStartEndTime == null || launchFlag == null)
            return null;

        // 启动超过20s视为异常，过滤掉
        long interval = (appStartEndTime - appStartTime);
        if (interval > APP_START_LIMIT_INTERVAL) {
            return null;
        }
        return interval;
    }

    public void logDebug(String message) {
        JallevioApm.getLogger().logFormat(LoggerLevel.DEBUG, message);
    }

    public Long appStartTime;
    public Long appStartEndTime;
    public Long appMainStartEndTime;
    public Boolean launchFlag;
    private static final long APP_START_LIMIT_INTERVAL = 20000; // 20s
    /**
     * Set by markFinished and never reset here.
     */
    public boolean finished;
}
