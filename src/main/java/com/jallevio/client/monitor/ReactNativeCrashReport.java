/*
 * Adapts the React Native crash-report interface to AppGallery Connect crash reporting. The
 * constructor initialises AGConnectInstance when none exists. Once the isNotRemind flag is set, it
 * turns crash collection on with the stored uid if privacy is agreed, and off otherwise. report
 * goes through HiAnalyticsControl, while the other methods forward straight to the AGConnectCrash
 * shared instance.
 */
package com.jallevio.client.monitor;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.agconnect.AGConnectInstance;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.crash.AGConnectCrash;
import com.jallevio.client.rn.react.crashrecord.IRnCrashReport;

import java.util.Map;

/**
 * RN 上报崩溃日志到 AppGallery Connect
 *
 */

public class ReactNativeCrashReport implements IRnCrashReport {

    public ReactNativeCrashReport(Context context) {
        if (AGConnectInstance.getInstance() == null) {
            AGConnectInstance.initialize(context);
        }
        SharedPerformanceManager mSp = SharedPerformanceManager.getInstance(context);
        // When isNotRemind is false the collection setting and user id are left unchanged.
        if (mSp.isNotRemind()) {
            boolean checkResult = BaseUtils.isPrivacyAgreed();
            if (!checkResult) {
                HiAnalyticsControl.getCrashReporter().setCrashCollection(false);
            } else {
                // The uid is read through getEncryptString with "" as its default, so a missing
                // uid sets an empty user id.
                String uid = mSp.getEncryptString("uid", "");
                HiAnalyticsControl.getCrashReporter().setUserId(uid);
                HiAnalyticsControl.getCrashReporter().setCrashCollection(true);
            }
        }
    }

    @Override
    public void report(Context context, Map<String, String> param) {
        LogMaker.Companion.info("ReactNativeCrashReport", "report ");
        HiAnalyticsControl.reportAgcCrash(context, param);
    }

    @Override
    public void enableCrashCollection(boolean isEnable) {
        AGConnectCrash.getInstance().setCrashCollection(isEnable);
    }

    @Override
    public void log(int priority, String msg) {
        AGConnectCrash.getInstance().setCustomLog(msg, priority);
    }

    @Override
    public void setCustomKey(String key, String value) {
        AGConnectCrash.getInstance().setCustomKey(key, value);
    }

    @Override
    public void setUserId(String userId) {
        AGConnectCrash.getInstance().setUserId(userId);
    }

    @Override
    public void testIt(Context context) {
        AGConnectCrash.getInstance().testJvmCrash(false);
    }
}
