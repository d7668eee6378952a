/*
 * Derives crash metadata from a cache file name split on underscores. The third part is read as
 * epoch milliseconds and formatted as a local date-time, and the fourth part is the crash type.
 * setProperties fills all three fields from one name, and each parser logs its failure and yields
 * an empty string instead of throwing.
 */
package com.huawei.apm.crash.model;

import com.huawei.apm.crash.log.AgentLog;
import com.huawei.apm.crash.log.AgentLogManager;
import com.huawei.apms.CrashLogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CacheFileInfo {
    public String crashTime;
    public String crashType;
    public String name;

    /**
     * Returns the fourth underscore-separated part, e.g. "x_y_1000_java" gives "java"; fewer than
     * four parts gives "", and a null name throws inside the try and also gives "".
     */
    public String getCrashTypeFromName(String name) {
        try {
            String[] split = name.split("_");
            if (split.length >= 4) {
                return split[3];
            }
            return "";
        } catch (Exception e) {
            AgentLog log = AgentLogManager.getAgentLog();
            CrashLogUtil.logError(e, CrashLogUtil.newBuilder("get crash type from fileName failed. Cause: "), log);
            return "";
        }
    }

    public String getTimeFromName(String name) {
        try {
            String[] split = name.split("_");
            if (split.length >= 3) {
                String value = split[2];
                Calendar instance = Calendar.getInstance();
                // Non-numeric text such as "abc" makes Long.valueOf throw NumberFormatException,
                // which the catch turns into "".
                instance.setTimeInMillis(Long.valueOf(value).longValue());
                // Calendar.getInstance and this SimpleDateFormat constructor use the device's
                // default time zone and locale, so the same name can format differently across
                // devices.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(instance.getTime());
            }
            return "";
        } catch (Exception e) {
            AgentLog log = AgentLogManager.getAgentLog();
            CrashLogUtil.logError(e, CrashLogUtil.newBuilder("get time from fileName failed. Cause: "), log);
            return "";
        }
    }

    public void setProperties(String fileName) {
        setName(fileName);
        setCrashTime(getTimeFromName(fileName));
        setCrashType(getCrashTypeFromName(fileName));
    }

    public String getCrashTime() {
        return this.crashTime;
    }

    public String getCrashType() {
        return this.crashType;
    }

    public String getName() {
        return this.name;
    }

    public void setCrashTime(String time) {
        this.crashTime = time;
    }

    public void setCrashType(String type) {
        this.crashType = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
