/*
 * Connects the native crash library to the Java crash handler. The library is loaded once in the
 * static initializer, and a load failure is only logged. initNativeHandler attempts native
 * registration at most once per process, and nativeCrashCallback parses a JSON string and hands it
 * to APMCrashHandler.recordNdkCrash.
 */
package com.huawei.apm.ndk.crash;

import android.content.Context;

import com.huawei.apm.crash.APMCrashHandler;
import com.huawei.apm.crash.log.AgentLog;
import com.huawei.apm.crash.log.AgentLogManager;

import org.json.JSONException;
import org.json.JSONObject;

public class APMNativeCrashHandler {
    private static final AgentLog LOG = AgentLogManager.getAgentLog();
    private static final APMNativeCrashHandler NATIVE_CRASH_HANDLER = new APMNativeCrashHandler();
    /**
     * Set before registration is attempted, so a failed or throwing registration is not retried on
     * later calls.
     */
    private static boolean hasInit = false;

    static {
        // If loading fails, later native calls throw UnsatisfiedLinkError; initNativeHandler
        // catches that as a Throwable and logs it.
        try {
            System.loadLibrary("apm_native_crash");
        } catch (Throwable th) {
            AgentLog agentLog = LOG;
            agentLog.error("load native_crash library failed. Cause: " + th.getMessage());
        }
    }

    private APMNativeCrashHandler() {
    }

    public static APMNativeCrashHandler getNativeCrashHandler() {
        return NATIVE_CRASH_HANDLER;
    }

    public static void nativeCrashCallback(String str) {
        AgentLog agentLog = LOG;
        agentLog.debug("native crash try to callback java info: " + str);
        try {
            // Malformed JSON is logged and dropped, so that crash is not recorded.
            APMCrashHandler.getCrashHandler().recordNdkCrash(new JSONObject(str));
        } catch (JSONException e) {
            AgentLog agentLog2 = LOG;
            agentLog2.error("native crash prase Object failed. Cause: " + e.getMessage());
        }
    }

    public static native void nativeTestCrash(int i);

    public void initNativeHandler(Context context) {
        AgentLog agentLog = LOG;
        agentLog.info("initialize native crash sdk start");
        try {
            if (hasInit) {
                agentLog.warn("java crash sdk has already been initialized");
                return;
            }
            hasInit = true;
            int nativeCrashRegister = nativeCrashRegister();
            AgentLog agentLog2 = LOG;
            StringBuilder sb = new StringBuilder();
            sb.append("initialize native handler result is : ");
            sb.append(nativeCrashRegister);
            agentLog2.info(sb.toString());
            // Any nonzero code counts as failure, but it is only logged and no further action
            // follows.
            if (nativeCrashRegister != 0) {
                LOG.error("initialize native crash sdk failed. Cause: can not register native method");
            }
        } catch (Throwable th) {
            AgentLog agentLog3 = LOG;
            agentLog3.error("initialize native crash sdk failed. Cause: " + th.getMessage());
        }
        LOG.info("initialize native crash sdk end");
    }

    public native int nativeCrashRegister();

    public void testNativeCrash(boolean z) {
        nativeTestCrash(z ? 1 : 0);
    }
}
