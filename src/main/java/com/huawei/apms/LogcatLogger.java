/*
 * Writes to Android logcat under the tag "Crash_JAVA" and filters by a numeric level, where 3 to 6
 * correspond to debug, info, warn and error. The default of 4 lets info and higher through.
 */
package com.huawei.apms;

import android.util.Log;

import com.huawei.apm.crash.log.AgentLog;

public class LogcatLogger implements AgentLog {
    public int level = 4;

    @Override
    public void debug(String msg) {
        // Debug messages appear only when the level is exactly 3.
        if (this.level == 3) {
            Log.d("Crash_JAVA", msg);
        }
    }

    @Override
    public void error(String msg) {
        if (this.level <= 6) {
            Log.e("Crash_JAVA", msg);
        }
    }



    @Override
    public void info(String msg) {
        if (this.level <= 4) {
            Log.i("Crash_JAVA", msg);
        }
    }

    @Override
    public void setLevel(int level) {
        // Only 3 through 6 are accepted, so a level set here never hides error messages.
        if (level < 3 || level > 6) {
            throw new IllegalArgumentException("Log level is not between DEBUG and ERROR");
        }
        this.level = level;
    }

    @Override
    public void warn(String msg) {
        if (this.level <= 5) {
            Log.w("Crash_JAVA", msg);
        }
    }


    @Override
    public void error(String msg, Throwable throwable) {
        if (this.level <= 6) {
            Log.e("Crash_JAVA", msg, throwable);
        }
    }


    @Override
    public int getLevel() {
        return this.level;
    }
}
