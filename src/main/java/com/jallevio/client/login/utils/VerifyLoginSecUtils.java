/*
 * Coordinates account and login security verification for activities and web views through one
 * shared instance. getInstance creates that instance lazily. The web view, JS callback, Callback,
 * dialog and timer flag fields stay on it across calls, so they hold whatever the last flow set.
 * The helper callbacks in this package call back into it: VerifyLoginSecUtils$5 calls
 * verifyAccountPassword after getting a token and notifyResult on failure, so those two are
 * package-visible rather than private.
 */
package com.jallevio.client.login.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.view.base.JallevioWebView;

public class VerifyLoginSecUtils {
    private static final String TAG = "VerifyLoginSecUtils";

    public static VerifyLoginSecUtils getInstance() {
        // Double-checked locking: the unlocked check avoids synchronizing once the instance
        // exists, and the second check inside the lock stops two threads that both saw null from
        // each building one.
        if (instance == null) {
            synchronized (VerifyLoginSecUtils.class) {
                if (instance == null) {
                    instance = new VerifyLoginSecUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so callers can still create separate instances that do not share fields with the one
     * from getInstance.
     */
    public VerifyLoginSecUtils() {
    }

    private JallevioWebView wbView;

    private String jsCallback;

    private Callback callback;

    private Dialog dialog;

    private native void verifyIdToken(Context mContext, String idToken);

    private native void unblockUser(Context ct, String blockAccountType);

    public native void jsVerifyLoginSec(Activity act, Message msg, JallevioWebView wbView);

    private native void notifyWap(Context ct, boolean result);

    public native void onActivityResult(Context context, int requestCode, Intent data, JallevioWebView webView);

    public native boolean isBlockPauseTimer();

    public native void setBlockPauseTimer(boolean blockPauseTimer);

    private boolean isBlockPauseTimer;

    public native void verifyLoginSec(Activity context);

    public native void verifyAccount(Activity activity, Callback ca);

    private native void getAccessToken(final Activity context);

    private native void chkUserPassword(final Activity act, String accessToken);

    private native void getAtRequest(final Activity context);

    final native void verifyAccountPassword(final Activity act, String at);

    public native void verifyAccountResult(Activity context, int resultCode, Intent data);

    final native void notifyResult(Context ct, boolean result);

    public native void dismissDialog();

    private final int verifyPwdType = 0;

    private final int idTokenSignAlg = 2;

    /**
     * Being volatile makes the fully constructed instance visible to threads that read it outside
     * the lock in getInstance.
     */
    private static volatile VerifyLoginSecUtils instance;
}
