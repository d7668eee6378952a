/*
 * Throttles clicks by remembering the time of the last accepted one; subclasses call
 * checkRepeatClick before handling a click.
 */
package com.jallevio.client.framework.view.click;

import com.android.logmaker.LogMaker;

/**
 * 拦截重复点击
 *
 */
public abstract class BaseNotRepeatClickListener{
    public long lastClickTime = 0;


    /**
     * 重复点击拦截，一次点击需要1s以上
     * @return true为1s以上才能继续点击；false重复点击不能往下继续处理
     */
    public boolean checkRepeatClick() {
        long currentTime = System.currentTimeMillis();
        // Strictly over 1000 ms: after an accepted click at 0 ms, one at 1000 ms is rejected
        // without moving lastClickTime, and one at 1001 ms is accepted.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            LogMaker.Companion.info("BaseNotRepeatClickListener", "checkRepeatClick");
            return true;
        } else {
            return false;
        }
    }
}
