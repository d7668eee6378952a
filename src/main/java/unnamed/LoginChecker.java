package unnamed;

import android.app.Activity;

import com.jallevio.client.framework.base.BaseFragmentActivity;

/**
 * Login checks of the main screen. A visitor uses the app in the basic service mode, without
 * having agreed to the privacy statement, and is never logged in.
 */
public class LoginChecker {
    public static boolean isVisitorMode() {
        return !DeviceInfoHelper.privacyAgreed;
    }

    /**
     * The home screen signs the account in in the background once per process, as the splash
     * screen does when the app starts through it.
     */
    public static void checkOnStart(Activity activity) {
        if (isVisitorMode() || BaseFragmentActivity.autoLogined) {
            return;
        }
        BaseFragmentActivity.autoLogined = true;
        LoginComponentUtils.backgroundLoginDefault(activity);
    }
}
