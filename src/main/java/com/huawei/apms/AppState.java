/*
 * Process-wide static state that SDK initialization and the lifecycle tracker share.
 */
package com.huawei.apms;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class AppState {
    public static int appThreadCount;
    public static WeakReference<Activity> activityWeakReference;
    public static StartEndDataStore appStartEndStore;
}
