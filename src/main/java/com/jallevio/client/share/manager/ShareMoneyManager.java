/*
 * Starts a ShareMoneyRunnable for the given uid through BaseHttpManager.startThread. The result is
 * delivered later through EventBus, not returned.
 */
package com.jallevio.client.share.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;

public class ShareMoneyManager extends BaseHttpManager {

    private Context mContext;

    public ShareMoneyManager(Context context) {
        this.mContext = context;
    }

    public void getShareMoneyConfig(String uid) {
        BaseHttpManager.startThread(new ShareMoneyRunnable(mContext, uid));
    }
}
