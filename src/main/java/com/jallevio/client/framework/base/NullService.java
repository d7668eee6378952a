/*
 * Bindable service that does no work. onBind returns a new, empty Binder subclass on each call,
 * and the lifecycle callbacks only log before or after calling SafeService. A client that binds
 * gets a connection but no methods to call through it.
 */
package com.jallevio.client.framework.base;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.huawei.secure.android.common.activity.SafeService;

import unnamed.Logger2;

public class NullService extends SafeService {
    private static final String TAG = "NullService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new NullServiceBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.INSTANCE.i(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        Logger2.INSTANCE.i(TAG, "onRebind");
        super.onRebind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.INSTANCE.i(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.INSTANCE.i(TAG, "onDestroy");
    }

    public static class NullServiceBinder extends Binder {
    }
}
