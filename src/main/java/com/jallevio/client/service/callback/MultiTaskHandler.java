/*
 * Counts MSG_CHECK_FINISH messages on the main looper and calls the subclass's onAllFinished once
 * as many have arrived as the count given to the constructor.
 */
package com.jallevio.client.service.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class MultiTaskHandler extends Handler {
    public static final int MSG_CHECK_FINISH = 160506;
    private int taskCount = 3;
    private boolean allFinished = false;

    public MultiTaskHandler(int count) {
        super(Looper.getMainLooper());
        taskCount = count;
    }

    @Override
    public void handleMessage(Message msg) {
        // After the count hits zero all messages are ignored, so onAllFinished runs at most once;
        // a handler built with a count of 0 never calls it.
        if (taskCount == 0) {
            return;
        }
        if (MSG_CHECK_FINISH == msg.what) {
            taskCount--;
            if (taskCount == 0) {
                onAllFinished();
                // Set after the callback, so isAllFinished still returns false inside
                // onAllFinished.
                allFinished = true;
            }
        }

    }

    public boolean isAllFinished() {
        return allFinished;
    }

    public abstract void onAllFinished();
}
