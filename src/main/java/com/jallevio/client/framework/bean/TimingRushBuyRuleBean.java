/*
 * Holds a single seckill flag, which stays false until setSeckill is called.
 */
package com.jallevio.client.framework.bean;

public class TimingRushBuyRuleBean {

    private boolean seckill;

    public boolean isSeckill() {
        return seckill;
    }

    public void setSeckill(boolean seckill) {
        this.seckill = seckill;
    }
}
