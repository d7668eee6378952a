/*
 * Sets the launcher icon badge count by calling the change_badge method on a launcher content
 * provider, passing the package name, a fixed activity class and the number in a Bundle.
 * showBadgeIcon decides from application state whether to delegate to setBadgeNumber. Both methods
 * catch every exception and log only a fixed tag and method string.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.utils.BaseUtils;

public class BadgeUtils {
    /**
     * Pushes the badge through the launcher provider only when it passes the trust check. The
     * stored sp_unread_msg value (msgNum as its default) is logged either way, and any exception
     * is logged and swallowed.
     */
    public static void setBadgeNumber(Context context, int msgNum) {
        try {
            Uri uri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", "com.jallevio.client.splash.fragment.SplashActivity");
            extra.putInt("badgenumber", msgNum);
            if (BaseUtils.isTrustedProvider(context, uri)) {
                // The string argument of call() is null, so the provider receives its data only
                // through the extra Bundle.
                context.getContentResolver().call(uri, "change_badge", null, extra);
            }
            LogManager.Logger.logInfo("DeskNumUtils",
                    SharedPerformanceManager.getInstance(context).getEncryptInt("sp_unread_msg", msgNum)
                            + "set num" + msgNum);
        } catch (Exception e) {
            LogManager.Logger.logInfo("DeskNumUtils",
                    "com.jallevio.client.desknum.DeskNumUtils.dealDestNum");
        }
    }

    /**
     * Returns without touching the badge only when the app is not in the background and
     * isSkipSplash() is true; every other combination reaches setBadgeNumber. A failure in the
     * application getters is logged under the same tag with its own method string.
     */
    public static void showBadgeIcon(Context context, int msgNum) {
        try {
            if (!JallevioFrameworkApplication.getInstance2().isPackageBackground() &&
                    JallevioFrameworkApplication.getInstance2().isSkipSplash()) {
                return;
            }
            setBadgeNumber(context, msgNum);
        } catch (Exception e) {
            LogManager.Logger.logInfo("DeskNumUtils",
                    "com.jallevio.client.desknum.DeskNumUtils.showIcon");
        }
    }
}
