/*
 * Owns one ProgressDialog, which its native methods show and dismiss.
 */
package com.jallevio.client.login.event;

import android.app.ProgressDialog;
import android.content.Context;

public class LiteSdkLoginDialogEvent {
    private ProgressDialog mProgressDialog;

    public native void showDialog(final Context context);

    public native void dismissDialog();
}
