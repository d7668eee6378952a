/*
 * Makes a one-time request for the notification permission. shouldShow checks the platform level,
 * whether notifications are already enabled, and a stored flag. show sets that flag before it
 * asks, so later shouldShow calls return false even if the user dismisses the request. After
 * release, shouldShow returns false and show returns at once.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Asks a signed-in user once for the notification permission (Android 13 and later), so that
 * order and logistics messages can reach the notification bar.
 */
public class PermissionPrompt {
    public static final String PROMPTED_KEY = "notification_permission_prompted";

    /**
     * The request code that the activity's permission result arrives with.
     */
    public static final int REQUEST_CODE = 274;

    public Activity activity;

    public PermissionPrompt(Activity activity) {
        this.activity = activity;
    }

    public boolean shouldShow() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false;
        }
        return !NotificationManagerCompat.from(activity).areNotificationsEnabled()
            && !SharedPerformanceManager.getInstance(activity).getBoolean2(PROMPTED_KEY, false);
    }

    public void show() {
        if (activity == null) {
            return;
        }
        SharedPerformanceManager.getInstance(activity).putBoolean(PROMPTED_KEY, true);
        ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.POST_NOTIFICATIONS},
            REQUEST_CODE);
    }

    public void release() {
        activity = null;
    }
}
