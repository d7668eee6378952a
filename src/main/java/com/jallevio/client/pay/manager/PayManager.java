/*
 * Starts the share-gift requests through BaseHttpManager.startThread and returns at once. The gift
 * check answers later as a ShareEventEntity on the EventBus, while the success notice gives the
 * caller nothing back; the stored context is handed to each new runnable.
 */
package com.jallevio.client.pay.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;

public class PayManager {

    private Context mContext;

    public PayManager(Context context) {
        this.mContext = context;
    }

    public void checkShareGift(String postData) {
        BaseHttpManager.startThread(new CheckShareGiftRunnable(mContext, postData));
    }

    public void shareHasGiftSuccess(String postData) {
        BaseHttpManager.startThread(new ShareHasGiftSuccessRunnable(mContext, postData));
    }

}
