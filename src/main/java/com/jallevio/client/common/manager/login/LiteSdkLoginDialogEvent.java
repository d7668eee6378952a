/*
 * Wraps one progress dialog made through LoginHelper. showDialog creates it on first use and shows
 * it again on later calls, and dismissDialog dismisses it and drops the reference, so the next
 * show builds a new dialog.
 */
package com.jallevio.client.common.manager.login;

import android.app.ProgressDialog;
import android.content.Context;

import o.LoginHelper;

public class LiteSdkLoginDialogEvent {
    private ProgressDialog mProgressDialog;

    public void showDialog(Context context) {
        if (mProgressDialog == null) {
            mProgressDialog = LoginHelper.createProgressDialog(context);
        }
        LoginHelper.showProgressDialog(mProgressDialog);
    }

    public void dismissDialog() {
        LoginHelper.dismissProgressDialog(mProgressDialog);
        mProgressDialog = null;
    }
}
