/*
 * A CountDownTimer that ticks every 1000 ms and reports each tick, and the finish, to a Handler as
 * Messages. Each Message carries the caller's position in arg1, so one handler can tell several
 * timers apart. The caller starts and cancels the timer.
 */
package com.jallevio.client.utils;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import com.jallevio.client.service.Logger;

/**
 * 倒计时，由调用者自己管理销毁
 */

public class CountDownTimerUtil extends CountDownTimer {
    private static final String TAG = "CountDownTimerUtil";

    private Handler mHandler;
    private int position;
    private static final int COUNTDOWN_INTERVAL = 1000;
    private final static int TICK = 0;
    private final static int FINISH = 1;

    /**
     * mHandler must be non-null, because both callbacks send to it without a check.
     */
    public CountDownTimerUtil(int position, long millisInFuture, Handler mHandler) {
        super(millisInFuture, COUNTDOWN_INTERVAL);
        this.mHandler = mHandler;
        this.position = position;
        Logger.i(TAG, "position == " + position);
    }

    @Override
    public void onFinish() {
        Logger.i(TAG, "onFinish------");
        Message msg = Message.obtain();
        msg.what = FINISH;
        msg.arg1 = position;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Logger.i(TAG, "onTick + " + millisUntilFinished +
                "position == " + position);
        Message msg = Message.obtain();
        msg.what = TICK;
        msg.arg1 = position;
        // The remaining milliseconds are boxed into a Long in obj; FINISH messages carry no obj.
        msg.obj = millisUntilFinished;
        mHandler.sendMessage(msg);
    }
}
