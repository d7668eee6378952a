/*
 * Process-wide singleton that starts image uploads from local files on BaseHttpManager threads. It
 * keeps the application context of the first caller to getInstance. Later callers' contexts are
 * ignored.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.jallevio.client.framework.base.BaseHttpManager;

import com.huawei.jallevio.data.runnable.UploadImageRunnable;

/**
 * UploadImageManager
 */
public class UploadImageManager {
    /**
     * Volatile so that double-checked locking publishes a fully built instance to other threads.
     */
    private static volatile UploadImageManager instance;

    private Context mContext;

    private UploadImageManager(Context context) {
        this.mContext = context;
    }

    /**
     * getInstance
     *
     * @param ctx context
     * @return UploadImageManager实例
     */
    public static UploadImageManager getInstance(Context ctx) {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (instance == null) {
            synchronized (UploadImageManager.class) {
                if (instance == null) {
                    instance = new UploadImageManager(ctx.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 从本地上传图片
     *
     * @param filePath  filePath
     * @param groupType groupType
     */
    public void startUploadImg(String filePath, int groupType) {
        BaseHttpManager.startThread(new UploadImageRunnable(mContext, filePath, groupType));
    }
}
