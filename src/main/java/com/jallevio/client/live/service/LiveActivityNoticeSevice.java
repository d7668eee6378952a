/*
 * Keeps refreshing the newest live-activity detail every 30 seconds for a LiveActivity bound to
 * this service. A client binds and receives a NoticeBinder. Calling bindActivity on it stores a
 * weak reference and sends message 188 at once. Each time 188 is handled, the service asks
 * LiveActiveManager for the newest detail if the activity still exists, then schedules the next
 * 188 30000 ms later. onDestroy removes the pending 188 and drops the handler, which ends the
 * loop.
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

import unnamed.Logger2;

public class LiveActivityNoticeSevice extends SafeService {
    /**
     * Weak, so the service does not keep a finished activity alive; it is set only through
     * bindActivity.
     */
    private WeakReference<LiveActivity> activityRef;
    private Handler noticeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 188:
                    Logger2.Companion.info("LiveActivityNoticeSevice", "系统公告:****");
                    // If the activity has been collected since binding, this tick skips the fetch
                    // but still schedules the next one.
                    if(activityRef.get()!=null){
                        LiveActiveManager.getInstance().getLiveActivityForNewestDetail(activityRef.get());

                    }
                    // 每30秒轮询一次活动公告
                    removeMessages(188);
                    // The preceding removeMessages leaves at most one 188 queued, so ticks never
                    // pile up into parallel cycles.
                    sendEmptyMessageDelayed(188,30000L);
                    break;
                default:
                    Logger2.Companion.info("LiveActivityNoticeSevice","");

            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but every binder calls back into this one service
        // instance.
        return new NoticeBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.Companion.info("LiveActivityNoticeSevice","onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(noticeHandler!=null){
            noticeHandler.removeMessages(188);
            // With the handler nulled, a later setActivity skips scheduling, so polling cannot
            // restart after destroy.
            noticeHandler=null;
        }
    }

    private void setActivity(WeakReference<LiveActivity> activity){
        activityRef=activity;
        if (noticeHandler != null) {
            // Cancelling the pending poll before firing one now restarts the 30 s cycle from this
            // moment when an activity is rebound.
            noticeHandler.removeMessages(188);

            noticeHandler.sendEmptyMessage(188);
        }
    }
    public class NoticeBinder extends Binder{
        public void bindActivity(WeakReference<LiveActivity> liveActivityRef){
            setActivity(liveActivityRef);
        }
    }
}
