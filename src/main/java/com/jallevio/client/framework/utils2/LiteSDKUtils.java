/*
 * Decides whether the lite session applies, and clears its login state when the session is marked
 * active but has no refresh token. All of that state lives in SharedPerformanceManager and the web
 * cookies.
 */
package com.jallevio.client.framework.utils2;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.web.WebCookieUtils;

public class LiteSDKUtils {
    public LiteSDKUtils() {
    }

    /**
     * Acts only when all three hold: isLiteSessionNeeded is true, session_state is true, and
     * up_lite_rt is empty. Then uid and euid are set to empty, session_state to false, and the web
     * cookies are cleared; otherwise nothing changes.
     */
    public static void clearLiteSession(Context context) {
        SharedPerformanceManager manager = SharedPerformanceManager.getInstance(context);
        String refreshToken = manager.getEncryptString("up_lite_rt", "");
        boolean sessionState = manager.getBoolean2("session_state", false);
        if (isLiteSessionNeeded() && sessionState && TextUtils.isEmpty(refreshToken)) {
            manager.putEncryptedString("uid", "");
            manager.putEncryptedString("euid", "");
            manager.putBoolean("session_state", false);
            WebCookieUtils.clearCookies(context);
        }

    }

    /**
     * True only when DeviceUtils.isEmui() and isLiteVersion() are both false, so an installed Hwid
     * makes it false.
     */
    public static boolean isLiteSessionNeeded() {
        return !DeviceUtils.isEmui() && !isLiteVersion();
    }

    public static boolean isLiteVersion() {
        return BaseUtils.isHwidInstalled();
    }
}
