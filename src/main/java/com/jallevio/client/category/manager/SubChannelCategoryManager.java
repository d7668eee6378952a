/*
 * Holds a context and a sub-channel number, and starts a SubChannelRunnable for them. getData sets
 * the sub-channel on the runnable before handing it to BaseHttpManager.startThread.
 */
package com.jallevio.client.category.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;

/**
 * 子频道分类信息 控制类
 */

public class SubChannelCategoryManager extends BaseHttpManager {
    protected static final String TAG = "CategoryManager";
    Context mContext;

    private int mSubChannel;

    public SubChannelCategoryManager(Context mContext, int subChannel) {
        this.mContext = mContext;
        this.mSubChannel = subChannel;
    }

    /**
     * 获取数据
     */
    public void getData(int version) {
        SubChannelRunnable runnable = new SubChannelRunnable(mContext, version);
        // This must happen before the thread starts, because the runnable reads mSubChannel to
        // choose the database row type it reads and writes.
        runnable.setSubChannel(mSubChannel);
        BaseHttpManager.startThread(runnable);
    }
}
