/*
 * Polls the main product for a live room every 10 seconds by having handler message 191 reschedule
 * itself. A client binds, gets a MainCommBinder and calls updateData, which stores a weak activity
 * reference and the product string, then restarts the loop. Each tick asks LiveActiveManager for
 * the product, passing the activity as the callback, and then posts the next tick. onDestroy
 * removes the pending tick, which ends the loop.
 */
package com.jallevio.client.live.service;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.huawei.secure.android.common.activity.SafeService;
import com.jallevio.client.live.activity.LiveActivity;
import com.jallevio.client.live.manager.LiveActiveManager;

import java.lang.ref.WeakReference;

import unnamed.LogManager;
import unnamed.RequestCallback;

public class LiveMaincommSevice extends SafeService {

    public String mainProduct;

    /**
     * Weak so the polling loop does not keep the activity alive; once it is cleared, ticks still
     * reschedule but send no request.
     */
    public WeakReference<LiveActivity> activityRef;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 191://每10s刷新一次主推商品
                    if (activityRef != null && activityRef.get() != null) {
                        LogManager.Companion.i("LiveMaincommSevice","主推商品");
                        // The activity is cast to RequestCallback, so the LiveActivity passed in
                        // must implement it or this cast throws.
                        LiveActiveManager.getInstance().getActivityMainComm((RequestCallback) activityRef.get(), mainProduct);
                    }
                    // Removing first keeps at most one pending tick, so repeated updates do not
                    // stack parallel loops.
                    removeMessages(191);
                    sendEmptyMessageDelayed(191, 10000);
                    break;
                default:
                    LogManager.Companion.i("LiveMaincommSevice", "");
                    break;
            }
        }
    };
    public final void updateActivity(WeakReference<LiveActivity> activityRef, String mainProduct) {
        // A null reference keeps the previously stored activity instead of clearing it.
        if (activityRef != null) {
            this.activityRef = activityRef;
        }
        if (handler != null) {
            // Drops any scheduled tick and fires one right away, so a new product is fetched at
            // once and the 10-second cadence restarts from this call.
            handler.removeMessages(191);
            handler.sendEmptyMessage(191);
        }
        this.mainProduct = mainProduct;
    }


    @Override
    public IBinder onBind(Intent intent) {
        LogManager.Companion.i("LiveMaincommSevice","onBind");
        return new MainCommBinder();
    }
    public class MainCommBinder extends Binder {
        public void updateData(WeakReference<LiveActivity> activityRef, String mainProduct){
            updateActivity(activityRef,mainProduct);
        }
    }

    @Override
    public void onCreate() {
        LogManager.Companion.i("LiveMaincommSevice","onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogManager.Companion.i("LiveMaincommSevice","onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onRebind(Intent intent) {
        LogManager.Companion.i("LiveMaincommSevice","onRebind");
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogManager.Companion.i("LiveMaincommSevice","onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        LogManager.Companion.i("LiveMaincommSevice","onDestroy");
        super.onDestroy();
        if(handler != null){
            handler.removeMessages(191);
        }
    }
}
