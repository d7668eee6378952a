/*
 * Lazily creates one shared instance bound to the application context. Each upload call starts a
 * FeedBackRunnable on BaseHttpManager's thread.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.jallevio.client.framework.base.BaseHttpManager;

import com.huawei.jallevio.data.runnable.FeedBackRunnable;

/**
 * 反馈管理类
 */
public class FeedbackManager {
    /**
     * Marked volatile so that other threads see a fully constructed object once the reference is
     * published by the locked block below.
     */
    private static volatile FeedbackManager instance;

    private Context mContext;

    private FeedbackManager(Context context) {
        this.mContext = context;
    }

    public static FeedbackManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new FeedbackManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void uploadAllFeedback(boolean forceUpload) {
        // The force flag goes to the runnable unchanged; the upload logic lives there.
        BaseHttpManager.startThread(new FeedBackRunnable(this.mContext, forceUpload));
    }
}
