/*
 * Delivers one settings result to the activity on the main thread.
 */
package com.jallevio.client.mine.fragment;

import com.jallevio.client.framework.bean.MarketInfoBeen;

// 切换开关回调，运行在主线程
public class SwitchResultRunnable implements Runnable {
    private final MarketInfoBeen result;
    private final SwitchResultCallback callback;

    public SwitchResultRunnable(SwitchResultCallback callback, MarketInfoBeen result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // 设置开关可点击
        callback.activity.setSwitchClickable(true);
        // Re-enables what chgListener disabled, on success and on failure alike, then has the
        // activity save or roll back using the original request and type.
        callback.activity.manageSetResult(result, callback.req, callback.type);
    }
}
