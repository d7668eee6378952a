/*
 * Wraps the APM Crash object in a lazily created shared instance and forwards each call to it. The
 * first getInstance call sets the collection url from EnvConstants and the stored uid before
 * wrapping the object. recordCrash drops a crash whose stack trace text matches the one recorded
 * just before it.
 */
package com.jallevio.client.monitor.crash;

import android.text.TextUtils;

import com.huawei.apm.crash.APMCrash;
import com.huawei.apm.crash.Crash;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.AppUtils;

public class AGConnectCrash {

    public static AGConnectCrash instance;

    /**
     * 缓存最后一次崩溃信息，相同崩溃信息不重复上报
     */
    public String lastCrashMessage;

    public Crash crash;

    /**
     * 构造方法，传入 AGC SDK的 Crash对象
     *
     * @param crash AGC SDK的 Crash对象
     */
    public AGConnectCrash(Crash crash) {
        this.crash = crash;
    }

    /**
     * 获取 AGConnectCrash 单例
     *
     * @return AGConnectCrash 单例
     */
    public static AGConnectCrash getInstance() {
        // Setup runs only on the first call, so a uid that changes later has to be pushed through
        // setUserId.
        if (instance == null) {
            Crash crash = APMCrash.getInstance();
            APMCrash.getInstance().setCollectionUrl(EnvConstants.getApmCollectionUrl(), true, true);
            crash.setUserId(SharedPerformanceManager.getDefaultInstance().getEncryptString("uid", ""));
            instance = new AGConnectCrash(crash);
        }
        return instance;
    }

    // 自定义崩溃上报
    public void recordCrash(Throwable throwable) {
        String message = AppUtils.getStackTraceText(throwable);
        // Only consecutive repeats are skipped, because lastCrashMessage holds just the latest
        // text: crashes A, A, B, A record A, B, A.
        if (TextUtils.isEmpty(lastCrashMessage) || !lastCrashMessage.equals(message)) {
            lastCrashMessage = message;
            crash.recordCrash(throwable);
        }
    }

    // 设置是否进行崩溃采集
    public void setCrashCollection(boolean isCrashCollect) {
        crash.enableCrashCollection(isCrashCollect);
    }

    public void recordException(Throwable t) {
        crash.recordException(t);
    }

    public void setCustomKey(String key, String value) {
        crash.setCustomKeyValue(key, value);
    }

    public void setCustomLog(String msg, int priority) {
        crash.setCustomLogInfo(msg, priority);
    }

    public void setUserId(String userId) {
        crash.setUserId(userId);
    }

    public void testJvmCrash(boolean isNeedTestJvmCrash) {
        crash.testJvmCrash(isNeedTestJvmCrash);
    }

    /**
     * 清除自定义 key
     */
    public void clearCustomKeys() {
        crash.clearCustomKeyValues();
    }
}
