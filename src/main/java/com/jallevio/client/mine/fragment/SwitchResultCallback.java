/*
 * Holds the request and switch type of one settings change, and when the network result arrives,
 * posts it to the main thread inside a SwitchResultRunnable.
 */
package com.jallevio.client.mine.fragment;

import com.jallevio.client.framework.bean.MarketInfoBeen;
import com.jallevio.client.framework.bean.SetSaleInfoReq;
import com.jallevio.client.framework.service.callback.CallBackListener;

import com.huawei.jallevio.network.core.ThreadModeCallback;

public class SwitchResultCallback implements CallBackListener<MarketInfoBeen> {
    /**
     * Kept so the activity can store or roll back exactly the values that were sent.
     */
    final SetSaleInfoReq req;
    final int type;
    final MessageNotifyActivity activity;

    public SwitchResultCallback(MessageNotifyActivity activity, SetSaleInfoReq req, int type) {
        this.activity = activity;
        this.req = req;
        this.type = type;
    }

    @Override
    public void listener(MarketInfoBeen result) {
        // 切换到主线程执行
        ThreadModeCallback.runOnMainThread(new SwitchResultRunnable(this, result));
    }
}
