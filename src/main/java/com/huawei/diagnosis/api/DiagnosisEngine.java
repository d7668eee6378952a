/*
 * Keeps one process-wide connection to a remote detection service in a chosen package and queues
 * readiness callbacks until that connection exists. The constructor or getInstance stores the
 * application context, queues the callback, records the package and starts binding on a one-thread
 * executor. That executor retries up to three times, waiting up to a second each time on a latch.
 * When the binder arrives, the connection callback stores the proxy, releases the latch and drains
 * the queue, calling onReady on each entry. startDetection forwards validated requests only while
 * connected, and a change to a different package unbinds the current service first.
 */
package com.huawei.diagnosis.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DiagnosisEngine {
    /**
     * Number of bind attempts in bindWithRetries; its loop counts i from 1 to 3.
     */
    private static final int BIND_TIMES = 3;

    /**
     * Milliseconds each attempt waits on serviceLatch, so a service that never connects is given
     * up on after about three seconds.
     */
    private static final long AWAIT_DELAY = 1000;

    private static final int BIND_AUTO_CREATE_WITH_ACTIVITY = 0x21;

    private static final String TAG = "DiagnosisEngine";

    /**
     * Created lazily by getInstance; volatile so the double-checked locking there publishes a
     * fully built object to other threads.
     */
    public static volatile DiagnosisEngine instance;

    public Context context;

    /**
     * Set on connect and cleared on disconnect by the connection callbacks, and read from the bind
     * executor and callers' threads, hence volatile.
     */
    public volatile IDetectRepairServiceInterface service;

    /**
     * isServiceConnected needs this flag and a non-null service; unbindService clears only this
     * flag.
     */
    public volatile boolean connected;

    /**
     * Replaced on every bind attempt; onServiceConnected counts it down so the waiting bind thread
     * wakes before its full second.
     */
    public volatile CountDownLatch serviceLatch;

    /**
     * Empty until resetServiceIfNeeded first records a package.
     */
    public String packageName;

    /**
     * Each queued callback is polled and given onReady once by flushPendingCallbacks.
     */
    public ConcurrentLinkedQueue<DiagnosisCallback> pendingCallbacks;

    /**
     * Created on first bind so the retries and their blocking waits run off the caller's thread.
     */
    public ScheduledExecutorService executor;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface gives the local object for an in-process binder, otherwise a Proxy.
            DiagnosisEngine.this.service = IDetectRepairServiceInterface.Stub.asInterface(service);
            DiagnosisEngine.this.connected = true;
            // Null until bindWithRetries has made its first attempt.
            if (DiagnosisEngine.this.serviceLatch != null) {
                DiagnosisEngine.this.serviceLatch.countDown();
            }
            // Delivers callbacks that were queued while the bind was in progress.
            DiagnosisEngine.this.flushPendingCallbacks();
            Log.i(TAG, "service connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the proxy and the flag makes isServiceConnected false, so startDetection
            // returns -1 and later start calls bind again.
            DiagnosisEngine.this.service = null;
            DiagnosisEngine.this.connected = false;
            Log.i(TAG, "service disconnected");
        }
    };

    public DiagnosisEngine(Context context, DiagnosisCallback callback, String packageName) {
        // Defaults are set before the null check, so an engine built from null arguments still has
        // an empty queue and empty package. With no context, it never binds.
        this.service = null;
        this.context = null;
        this.connected = false;
        this.packageName = "";
        this.pendingCallbacks = new ConcurrentLinkedQueue<>();
        // 参数为空时不进行初始化
        if (context == null || callback == null) {
            Log.e(TAG, "input parameters is null");
            return;
        }
        Log.i(TAG, "DiagnosisEngine on create");
        // Holds the application context rather than the given one, which may be an Activity, for
        // as long as the singleton lives.
        this.context = context.getApplicationContext();
        this.pendingCallbacks.offer(callback);
        // On a fresh engine the stored package is empty, so this only records the new one.
        resetServiceIfNeeded(packageName);
        bindRemoteService(packageName);
    }

    /**
     * Only the first call constructs; later calls hand their arguments to updateParameters.
     */
    public static DiagnosisEngine getInstance(Context context, DiagnosisCallback callback, String packageName) {
        if (instance == null) {
            synchronized (DiagnosisEngine.class) {
                if (instance == null) {
                    instance = new DiagnosisEngine(context, callback, packageName);
                }
            }
        } else {
            instance.updateParameters(context, callback, packageName);
        }
        return instance;
    }

    /**
     * Unlike the constructor this rejects an empty package. The callback is queued, then told
     * onReady at once if connected, otherwise after a new bind.
     */
    public final void updateParameters(Context context, DiagnosisCallback callback, String packageName) {
        String symbol = "parameters is null";
        if (instance == null || context == null || callback == null || TextUtils.isEmpty(packageName)) {
            Log.e(TAG, symbol);
            return;
        }
        Log.w(TAG, "updateParametersAndCallback package: " + packageName);
        instance.context = context.getApplicationContext();
        this.pendingCallbacks.offer(callback);
        // A different package unbinds the old service here, which clears connected, so the check
        // below falls through to a rebind.
        resetServiceIfNeeded(packageName);
        if (instance.isServiceConnected()) {
            flushPendingCallbacks();
            Log.i(TAG, "service is connected");
            return;
        }
        instance.bindRemoteService(packageName);
    }

    /**
     * The package is used only when a bind is needed; while connected the callback fires at once.
     */
    public void startWithCallback(String packageName, DiagnosisCallback callback) {
        Log.i(TAG, "startDiagnosisEngine");
        pendingCallbacks.offer(callback);
        if (isServiceConnected()) {
            flushPendingCallbacks();
        } else {
            bindRemoteService(packageName);
        }
    }

    /**
     * Returns -1 when not connected, when checkDetectParams fails, or when the remote call throws
     * RemoteException. Otherwise it returns the service's own result. The device info travels as
     * its toString form.
     */
    public int startDetection(List<String> detectItems, int detectionScene, IDetectRepairCallback listener,
                              DiagnosisDeviceInfo DiagnosisDeviceInfo, String wearableDeviceId) {
        if (!isServiceConnected()) {
            Log.e(TAG, "startDetection service not connected");
            return -1;
        }
        if (!checkDetectParams(detectItems, listener, DiagnosisDeviceInfo)) {
            Log.e(TAG, "startDetection param invalid");
            return -1;
        }
        int result = -1;
        Log.i(TAG, "startDetection detectScene: " + detectionScene + "detectItems: " + detectItems.toString());
        try {
            result = this.service.detect(detectItems, detectionScene, listener, DiagnosisDeviceInfo.toString(), wearableDeviceId);
        } catch (RemoteException e) {
            Log.e(TAG, "start detection, RemoteException");
        }
        Log.i(TAG, "start detection, result : " + result);
        return result;
    }

    public boolean isConnected() {
        return isServiceConnected();
    }

    /**
     * Context.unbindService throws IllegalArgumentException for a connection that is not bound, so
     * a second call only logs.
     */
    public final void unbindService() {
        if (this.context == null) {
            Log.e(TAG, "mContext null");
            return;
        }
        try {
            this.context.unbindService(this.serviceConnection);
            this.connected = false;
            Log.i(TAG, "unbind service result");
        } catch (Resources.NotFoundException exception) {
            Log.e(TAG, "service not found");
        } catch (IllegalArgumentException exception) {
            Log.e(TAG, "service unregistered");
        }
    }

    /**
     * Returns at once and leaves the retries to the executor. Without a context or a package no
     * bind happens, and queued callbacks keep waiting.
     */
    public final void bindRemoteService(String packageName) {
        Log.i(TAG, "start bindRemoteService");
        if (this.context == null || TextUtils.isEmpty(packageName)) {
            Log.e(TAG, "mContext or packageName is null");
            return;
        }
        if (this.executor == null) {
            this.executor = new ScheduledThreadPoolExecutor(1);
        }
        // Each call submits another retry task; the single worker runs them one after another.
        this.executor.execute(() -> {
            bindWithRetries(packageName);
        });
    }

    private void bindWithRetries(String packageName) {
        // Example: if the service connects 300 ms into the second wait, the latch releases; the
        // third pass then sees the connection, flushes and returns. If the service never connects,
        // three binds are issued and the method ends after about three seconds.
        for (int i = 1; i < BIND_TIMES + 1; i++) {
            Log.i(TAG, "bind times = " + i);
            if (isServiceConnected()) {
                Log.i(TAG, "service is connected: " + i);
                flushPendingCallbacks();
                return;
            }
            bindService(packageName);
            // A fresh latch each attempt, because a latch that has reached zero cannot be reset.
            this.serviceLatch = new CountDownLatch(1);
            try {
                this.serviceLatch.await(AWAIT_DELAY, TimeUnit.MILLISECONDS);
            } catch (InterruptedException er) {
                Log.e(TAG, "await has been interrupted");
            }
        }
    }

    /**
     * The class name is fixed and only the package varies. A refused bind shows up to
     * bindWithRetries only as a latch timeout.
     */
    public final void bindService(String packageName) {
        try {
            Intent intent = new Intent();
            intent.setClassName(packageName, "com.huawei.diagnosis.service.DetectRepairService");
            this.context.bindService(intent, this.serviceConnection, BIND_AUTO_CREATE_WITH_ACTIVITY);
            Log.i(TAG, "bind service, package: " + packageName);
        } catch (Resources.NotFoundException exception) {
            Log.e(TAG, "service not found");
        } catch (IllegalArgumentException exception) {
            Log.e(TAG, "service unregistered");
        }
    }

    /**
     * poll can still return null if another thread empties the queue after isEmpty, hence the
     * check. onReady runs on whichever thread calls this.
     */
    public final void flushPendingCallbacks() {
        while (!this.pendingCallbacks.isEmpty()) {
            DiagnosisCallback callback = this.pendingCallbacks.poll();
            if (callback != null) {
                callback.onReady();
            }
        }
    }

    public final boolean isValidOperationType(int operationType) {
        if (operationType == 1 || operationType == 2
                || operationType == 3) {
            return true;
        }
        return false;
    }

    /**
     * Passes only for a non-empty item list, a listener, and device info whose operation type is
     * 1, 2 or 3.
     */
    public final boolean checkDetectParams(List<String> items, IDetectRepairCallback listener,
                                      DiagnosisDeviceInfo DiagnosisDeviceInfo) {
        if (items == null || items.size() == 0) {
            Log.e(TAG, "items invalid");
            return false;
        }
        if (listener == null) {
            Log.e(TAG, "listener null");
            return false;
        }
        return checkDeviceInfo(DiagnosisDeviceInfo);
    }

    public final boolean checkDeviceInfo(DiagnosisDeviceInfo DiagnosisDeviceInfo) {
        if (DiagnosisDeviceInfo == null) {
            Log.e(TAG, "remote device info is null");
            return false;
        }
        return isValidOperationType(DiagnosisDeviceInfo.getOperationType());
    }

    public final boolean isServiceConnected() {
        if (this.connected && this.service != null) {
            return true;
        }
        Log.i(TAG, "service unconnected");
        return false;
    }

    /**
     * An empty new package changes nothing, and an empty stored package just takes the new one. A
     * match ignoring case keeps the binding, so stored "a.b" with new "A.B" does nothing. Any
     * other package is stored and the old service unbound, and the caller must rebind.
     */
    public final void resetServiceIfNeeded(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            Log.e(TAG, "resetServiceIfNeeded packageName is empty");
            return;
        }
        if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = packageName;
            Log.i(TAG, "resetServiceIfNeeded: current package is empty, new package: " + packageName);
            return;
        }
        if (this.packageName.equalsIgnoreCase(packageName)) {
            Log.i(TAG, "resetServiceIfNeeded: same service");
            return;
        }
        this.packageName = packageName;
        unbindService();
    }
}
