/*
 * Gives the app one entry point that creates or reuses the connection engine and forwards
 * detection requests to it. initWithPackage reports readiness at once when the engine is already
 * connected. Otherwise it goes through setup, which builds the engine or asks it to bind again,
 * wrapping the user's callback so onReady is delivered on the main thread. startDetection returns
 * -1 until an engine exists.
 */
package com.huawei.diagnosis.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class DiagnosisSdkManager {
    private static final String TAG = "DiagnosisSdkManager";

    public DiagnosisEngine engine;

    private DiagnosisSdkManager() {
    }

    public static DiagnosisSdkManager getInstance() {
        return Holder.getInstance();
    }

    public void init(Context context, DiagnosisCallback diagnosisCallback) {
        Log.i(TAG, "init without package name");
        // Falls back to a fixed default service package.
        initWithPackage(context, "com.huawei.hwdiagnosis", diagnosisCallback);
    }

    public void initWithPackage(Context context, String packageName, DiagnosisCallback diagnosisCallback) {
        if (!TextUtils.isEmpty(packageName)) {
            Log.i(TAG, "init with package" + packageName);
        }
        // When already connected, the callback runs directly on the calling thread instead of
        // being posted.
        if (this.engine == null || !this.engine.isConnected()) {
            Log.i(TAG, "init setup");
            // context must be non-null, since getApplicationContext is called on it here.
            setup(context.getApplicationContext(), packageName, () -> postReadyOnMain(diagnosisCallback));
        } else {
            Log.i(TAG, "init callOnReady");
            callOnReady(diagnosisCallback);
        }
    }

    public final void callOnReady(DiagnosisCallback diagnosisCallback) {
        if (diagnosisCallback != null) {
            diagnosisCallback.onReady();
        } else {
            Log.e(TAG, "callOnReady callback null");
        }
    }

    public final void setup(Context context, String packageName, DiagnosisCallback diagnosisCallback) {
        if (this.engine == null) {
            Log.i(TAG, "setup mHiDiagnosisEngine null");
            this.engine = DiagnosisEngine.getInstance(context, diagnosisCallback, packageName);
        } else {
            Log.i(TAG, "setup mHiDiagnosisEngine not null");
            this.engine.startWithCallback(packageName, diagnosisCallback);
        }
    }

    public int startDetection(List<String> detectItems, int detectionScene, IDetectRepairCallback listener,
                              DiagnosisDeviceInfo DiagnosisDeviceInfo, String wearableDeviceId) {
        if (this.engine == null) {
            return -1;
        }
        return this.engine.startDetection(detectItems, detectionScene, listener, DiagnosisDeviceInfo, wearableDeviceId);
    }

    private void notifyReadyInternal(DiagnosisCallback diagnosisCallback) {
        callOnReady(diagnosisCallback);
    }

    /**
     * Posting keeps onReady on the main thread even when the engine fires the wrapper from its
     * bind executor.
     */
    private void postReadyOnMain(DiagnosisCallback diagnosisCallback) {
        new Handler(Looper.getMainLooper()).post(() -> notifyReadyInternal(diagnosisCallback));
    }

    /**
     * 作为全局的单例类，通过静态内部类来唯一创建
     * 1.使用时加载
     */
    public static class Holder {
        /**
         * The JVM runs this initializer once, under the class initialization lock.
         */
        public static final DiagnosisSdkManager instance = new DiagnosisSdkManager();

        public static DiagnosisSdkManager getInstance() {
            return instance;
        }
    }
}
