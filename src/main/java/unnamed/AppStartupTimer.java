/*
 * Records app startup timestamps and turns them into two durations, a main-start duration and a
 * full startup duration. The begin time comes from the caller, while markAppMainStart and
 * recordAppStartEnd take their end times from System.currentTimeMillis. Every timestamp and the
 * cold-start flag can be set only once, and later calls are ignored. Each duration is null when a
 * field it needs is missing or when the gap exceeds 20000 ms. Only the main-start duration is also
 * cleared by markInvalid.
 */
package unnamed;

import com.jallevio.client.apm.JallevioApm;
import com.jallevio.client.apm.logger.LoggerLevel;

public class AppStartupTimer {
    /**
     * Shared single instance that every caller reads and writes through.
     */
    public static final AppStartupTimer INSTANCE = new AppStartupTimer();

    public Long appStartBeginTime;

    public Long appStartEndTime;

    public Long appMainStartEndTime;

    public Boolean coldStart;

    public boolean invalid;

    public static AppStartupTimer getInstance() {
        return INSTANCE;
    }

    public Long getAppStartBeginTime() {
        return this.appStartBeginTime;
    }

    /**
     * The first call wins, so a later, different begin time is ignored and is not logged.
     */
    public void recordAppStartBegin(Long time) {
        if (this.appStartBeginTime != null) {
            return;
        }
        this.appStartBeginTime = time;
        LogUtils.logInfo("appStart begin: " + time);
    }

    public Long getAppMainStartDuration() {
        // Example: begin 1000 and main end 22000 give 21000, which is above 20000, so the result
        // is null, as it is after markInvalid.
        if (this.appStartBeginTime != null && this.appMainStartEndTime != null && !this.invalid) {
            long interval = this.appMainStartEndTime - this.appStartBeginTime;
            if (interval > 20000L) {
                return null;
            }
            return interval;
        }
        return null;
    }

    public void markAppMainStart() {
        if (this.appMainStartEndTime != null) {
            return;
        }
        this.appMainStartEndTime = System.currentTimeMillis();
        logDebug("appMainStart end: " + this.appMainStartEndTime);
        // This logs null if the begin time has not been recorded yet.
        logDebug("appMainStart interval: " + getAppMainStartDuration());
    }

    public void markInvalid() {
        this.invalid = true;
    }

    public Boolean isColdStart() {
        return this.coldStart;
    }

    /**
     * The flag can be written once; passing null leaves it unset, so a later call can still set
     * it.
     */
    public void setColdStart(Boolean coldStart) {
        if (this.coldStart != null) {
            return;
        }
        this.coldStart = coldStart;
    }

    /**
     * Hides the end time whenever the full duration is null, for example when coldStart was never
     * set or the gap exceeds 20000 ms.
     */
    public Long getAppStartEndTime() {
        Long duration = getAppStartDuration();
        if (duration == null) {
            return null;
        }
        return this.appStartEndTime;
    }

    public Long getAppStartDuration() {
        // coldStart only has to be non-null, so both true and false allow a duration, and the
        // invalid flag is not checked here.
        if (this.appStartBeginTime != null && this.appStartEndTime != null && this.coldStart != null) {
            long interval = this.appStartEndTime - this.appStartBeginTime;
            if (interval > 20000L) {
                return null;
            }
            return interval;
        }
        return null;
    }

    public void recordAppStartEnd() {
        if (this.appStartEndTime != null) {
            return;
        }
        this.appStartEndTime = System.currentTimeMillis();
        logDebug("appStart end: " + this.appStartEndTime);
        logDebug("appStart interval: " + getAppStartDuration());
    }

    public void logDebug(String msg) {
        JallevioApm.getLogger().logFormat(LoggerLevel.DEBUG, msg);
    }
}
