/*
 * Counts completion messages on the main thread and calls onAllFinished once, when the count
 * reaches zero. Each MSG_CHECK_FINISH message decrements the count given at construction, and
 * messages after zero are ignored. isAllFinished turns true only after onAllFinished returns.
 */
package com.jallevio.client.common.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import unnamed.Logger2;

/**
 * 检查多个操作完成状态
 */
public abstract class MultiTaskHandler extends Handler {
    public static final int MSG_CHECK_FINISH = 160506;
    private int taskCount = 3;
    private boolean allFinished = false;

    public MultiTaskHandler(int taskCount) {
        super(Looper.getMainLooper());
        Logger2.LOG.info("MultiTaskHandler", "MultiTaskHandler");
        this.taskCount = taskCount;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger2.LOG.info("MultiTaskHandler", "handleMessage");
        // A handler built with a count of 0 never calls onAllFinished. Example: with a count of 2,
        // the second finish message triggers the callback.
        if (taskCount == 0) {
            return;
        }
        if (MSG_CHECK_FINISH == msg.what) {
            taskCount--;
            if (taskCount == 0) {
                onAllFinished();
                allFinished = true;
            }
        }
    }

    /**
     * 是否完成
     *
     * @return 是否完成
     */
    public boolean isAllFinished() {
        Logger2.LOG.info("MultiTaskHandler", "isAllFinished");
        return allFinished;
    }

    /**
     * 所有完成后
     */
    public abstract void onAllFinished();

}
