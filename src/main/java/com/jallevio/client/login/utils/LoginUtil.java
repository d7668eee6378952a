/*
 * Static helpers, all declared native, grouped around login: clearing stored account data with a
 * flag for a user change, reporting login data, a success report, and creating, showing and
 * dismissing a ProgressDialog. The class holds no state beyond its log tag, and
 * NativeLoginUtils.saveLocalUserInfo calls loginDataReport after writing account fields.
 */
package com.jallevio.client.login.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class LoginUtil {
    private static final String TAG = "LoginUtil";

    public native static void clearAccountInfo(Context mContext, SharedPerformanceManager mSharedPerformanceManager, boolean isChangeUser);

    public native static void loginDataReport(Context context);

    public native static ProgressDialog createProgresDialog(Context context);

    public native static void showProgressDialog(ProgressDialog pDialog);

    public native static void dissProgressDialog(ProgressDialog pDialog);

    public native static boolean loginSuccessDapReport(final Context context, Boolean isLogin);
}
