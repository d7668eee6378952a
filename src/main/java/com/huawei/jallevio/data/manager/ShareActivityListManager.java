/*
 * Fetches the share activity list configuration by starting a ShareActivityListRunnable on a
 * background thread with the context given at construction, kept as passed.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.runnable.ShareActivityListRunnable;

/**
 * 分享活动列表配置<br>
 */

public class ShareActivityListManager {
    private Context mContext;

    public ShareActivityListManager(Context context) {
        mContext = context;
    }

    /**
     * 分享配置
     */
    public void getShareActivityListConfig() {
        BaseHttpManager.startThread(new ShareActivityListRunnable(mContext));
    }

}
