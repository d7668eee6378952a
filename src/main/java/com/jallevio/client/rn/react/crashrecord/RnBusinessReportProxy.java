/*
 * Singleton forwarder for the IRnCrashReport calls: each method passes its arguments unchanged to
 * the implementation stored by init, and does nothing when none is stored. The delegate is a
 * static field, not part of the instance, so init may run before or after getInstance and affects
 * every caller.
 */
package com.jallevio.client.rn.react.crashrecord;

import android.content.Context;

import java.util.Map;

/**
 * 信息上报代理，转发到已注册的上报实现
 */
public class RnBusinessReportProxy implements IRnCrashReport {


    /**
     * 唯一实例
     */
    private volatile static RnBusinessReportProxy mInstance;
    /**
     * Shared by all callers; passing null to init turns every forwarded call back into a no-op,
     * and a later init replaces the earlier delegate.
     */
    private static IRnCrashReport iRnCrashReport;

    /**
     * 获取实例
     *
     * @return RnBusinessReportProxy
     */
    public static RnBusinessReportProxy getInstance() {
        // Double-checked locking: the outer check skips the lock once created, and the inner check
        // stops two threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (RnBusinessReportProxy.class) {
                if (mInstance == null) {
                    mInstance = new RnBusinessReportProxy();
                }
            }
        }
        return mInstance;
    }


    @Override
    public void enableCrashCollection(boolean enable) {
        if (iRnCrashReport != null) {
            iRnCrashReport.enableCrashCollection(enable);
        }
    }

    @Override
    public void log(int priority, String msg) {
        if (iRnCrashReport != null) {
            iRnCrashReport.log(priority, msg);
        }
    }

    @Override
    public void report(Context context, Map<String, String> map) {
        if (iRnCrashReport != null) {
            iRnCrashReport.report(context, map);
        }
    }

    @Override
    public void setCustomKey(String key, String value) {
        if (iRnCrashReport != null) {
            iRnCrashReport.setCustomKey(key, value);
        }
    }

    @Override
    public void setUserId(String icnId) {
        if (iRnCrashReport != null) {
            iRnCrashReport.setUserId(icnId);
        }
    }


    @Override
    public void testIt(Context context) {
        if (iRnCrashReport != null) {
            iRnCrashReport.testIt(context);
        }
    }

    /**
     * 初始化
     *
     * @param record 信息上报
     */
    public static void init(IRnCrashReport record) {
        iRnCrashReport = record;
    }


}
