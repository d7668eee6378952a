// Stand-in for the Petal Pay prepay SDK's com.huawei.petalpayprepaysdk.PayEventLogger: logs the SDK's
// error events through android.util.Log; a message flagged sensitive is left out.
package com.huawei.petalpayprepaysdk;

import android.util.Log;

public class PayEventLogger {
    public static void log(String tag, String message, Throwable throwable, boolean isSensitive) {
        Log.e(tag, formatMessage(message, "", throwable, isSensitive));
    }

    public static String formatMessage(String prefix, String suffix, Throwable throwable, boolean isSensitive) {
        StringBuilder builder = new StringBuilder(isSensitive ? "" : prefix + suffix);
        if (throwable != null) {
            builder.append(" : ").append(throwable.getClass().getSimpleName());
        }
        return builder.toString();
    }
}
