/*
 * Polls the like count of a live room at random intervals of 3 to 7 seconds, using handler message
 * 186 that reschedules itself. The loop starts in onCreate, before any parameters exist. It skips
 * the request until a client binds, gets an UpNumberBinder and supplies a live id and activity
 * through updateParams. onDestroy removes the pending message and drops the handler, which ends
 * polling.
 */
package com.jallevio.client.live.service;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.secure.android.common.activity.SafeService;
import com.jallevio.client.live.activity.LiveActivity;
import com.jallevio.client.live.manager.LiveActiveManager;

import java.lang.ref.WeakReference;

import unnamed.LogManager;
import unnamed.RequestCallback;
import unnamed.SecureRandomProvider;

public class LiveUpNumberSevice extends SafeService {

    public String liveId;

    /**
     * Seconds to wait before the next tick; starts at 3 and keeps its last value if drawing a new
     * one throws.
     */
    public int intervalSeconds = 3;

    public WeakReference<LiveActivity> activityRef;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 186://刷新点赞数，间隔3~7s随机
                    // activityRef stays null until an updateParams call passes a reference,
                    // which one that only sets liveId does not.
                    if (!TextUtils.isEmpty(liveId) && activityRef != null && activityRef.get() != null) {
                        LiveActiveManager.getInstance().getLikeNumInfo(liveId, (RequestCallback) activityRef.get());
                    }
                    try {
                        // nextInt(7) yields 0..6 and % 5 folds that to 0,1,2,3,4,0,1, so the delay
                        // is 3..7 s with 3 and 4 drawn twice as often; e.g. 6 gives 6 % 5 + 3 = 4
                        // seconds.
                        intervalSeconds = SecureRandomProvider.secureRandom().nextInt(7) % 5 + 3;
                    } catch (Exception ex) {
                        LogManager.Companion.i("LiveUpNamberSevice", ex.toString());
                    }
                    // Clearing before re-posting keeps at most one pending tick.
                    removeMessages(186);
                    sendEmptyMessageDelayed(186, 1000 * intervalSeconds);
                    break;
                default:
                    LogManager.Companion.i("LiveUpNamberSevice", "default");
                    break;
            }
        }
    };
    public final void updateParams(String liveId, WeakReference<LiveActivity> activityRef) {
        if (activityRef != null) {
            this.activityRef = activityRef;
        }
        // liveId is overwritten even with null or empty, which pauses requests while the loop
        // keeps ticking.
        this.liveId = liveId;
    }

    @Override
    public void onCreate() {
        LogManager.Companion.i("LiveUpNamberSevice","onCreate");
        super.onCreate();
        // Starts the loop as soon as the service is created, independent of binding.
        handler.removeMessages(186);
        handler.sendEmptyMessage(186);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new UpNumberBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
    public class UpNumberBinder extends Binder {
        public void updateParams(String liveId, WeakReference<LiveActivity> activityRef){
            LiveUpNumberSevice.this.updateParams(liveId,activityRef);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null){
            handler.removeMessages(186);
            handler = null;
        }
    }
}
