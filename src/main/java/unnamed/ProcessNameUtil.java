/*
 * Finds the current process name by trying three sources in turn and caches the first non-empty
 * answer in a static field, so later calls skip the lookups. The sources are
 * Application.getProcessName on API 28 and later, a reflective call to
 * ActivityThread.currentProcessName, and a scan of ActivityManager's running processes for this
 * pid.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Used to obtain the name of the process.
 */
public class ProcessNameUtil {
    /**
     * Empty means not yet resolved. If every source returns empty it stays empty, and the next
     * call tries again.
     */
    public static String processName = "";

    public static String getProcessName(@NonNull Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // Assigning inside the test stores each attempt, so the cached value is whichever source
        // answered first.
        if (!TextUtils.isEmpty(processName = getProcessNameFromApplication())) {
            return processName;
        }
        if (!TextUtils.isEmpty(processName = getProcessNameFromActivityThread())) {
            return processName;
        }
        processName = getProcessNameFromActivityManager(context);
        return processName;
    }

    public static String getProcessNameFromActivityManager(@NonNull Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (am == null) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

        if (processes == null) {
            return "";
        }
        // Matching on pid picks this process's entry. No match yields an empty string.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return "";
    }

    @NonNull
    public static String getProcessNameFromActivityThread() {
        // Read the process name from ActivityThread via reflection.
        String processName = "";
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method getProcessName = activityThread.getDeclaredMethod("currentProcessName");
            getProcessName.setAccessible(true);
            Object result = getProcessName.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
            // Any failure, including a missing class or method, is printed, and the empty default
            // is returned.
            e.printStackTrace();
        }
        return processName;
    }

    @NonNull
    public static String getProcessNameFromApplication() {
        // Application.getProcessName exists only from API 28 (P).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return "";
    }
}
