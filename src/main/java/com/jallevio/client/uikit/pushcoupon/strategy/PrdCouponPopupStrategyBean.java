/*
 * Serializable holder for a product-page coupon popup strategy response. It carries an activity
 * code, a numeric code, a message, and a StrategyContent. That StrategyContent nests Strategy
 * objects, and each Strategy has its own Rule list. The accessors store and return values exactly
 * as given, with no checks.
 */
package com.jallevio.client.uikit.pushcoupon.strategy;

import java.io.Serializable;

/**
 * 商品详情页弹券业务逻辑
 *
 *
 */
public class PrdCouponPopupStrategyBean implements Serializable {

    /** 活动Code */
    private String activityCode;

    /** 响应码 */
    private int code;

    /** 响应信息 */
    private String message;

    /** 策略内容 */
    private StrategyContent strategyContent;
    /**内容模板*/
    private String template;

    public String getActivityCode() {
        return activityCode;
    }

    /**
     * The code is a primitive int, so a code that was never set reads as 0.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public StrategyContent getStrategyContent() {
        return strategyContent;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStrategyContent(StrategyContent strategyContent) {
        this.strategyContent = strategyContent;
    }

    private static final long serialVersionUID = -2245729506583222557L;
}
