/*
 * Starts a ShareActivityListRunnable through startThread. The result arrives later as an EventBus
 * post, not as a return value.
 */
package com.jallevio.client.share.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;

public class ShareActivityListManager extends BaseHttpManager {
    private Context mContext;

    public ShareActivityListManager(Context context) {
        mContext = context;
    }

    public void getShareActivityListConfig() {
        startThread(new ShareActivityListRunnable(mContext));
    }
}
