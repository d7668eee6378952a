// Stand-in for QQ Connect's entry point (com.tencent.tauth.Tencent), under the short member names
// the app calls. Sharing goes through the QQ app, which this host doesn't have, so each share is
// answered at once with an error; no activity result ever comes back.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Whether the user has agreed to the terms that let the SDK run; nothing here depends on it. */
    public static void l(boolean granted) {
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Share to QQ. */
    public void n(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    /** Share to Qzone. */
    public void o(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    /** Publish images to Qzone. */
    public void k(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    private static void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
        }
    }
}
