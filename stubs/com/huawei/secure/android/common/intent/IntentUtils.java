// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
// Activity starts that answer false instead of throwing when no activity takes the intent.
package com.huawei.secure.android.common.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class IntentUtils {
    /**
     * Starts an activity for the intent; false when the context or intent is null or nothing takes
     * it. A SecurityException reaches the caller.
     */
    public static boolean b(Context context, Intent intent, Bundle options) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            context.startActivity(intent, options);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts an activity for a result; false when the activity or intent is null or nothing takes
     * it. A SecurityException reaches the caller.
     */
    public static boolean c(Activity activity, Intent intent, int requestCode, Bundle options) {
        if (activity == null || intent == null) {
            return false;
        }
        try {
            activity.startActivityForResult(intent, requestCode, options);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
