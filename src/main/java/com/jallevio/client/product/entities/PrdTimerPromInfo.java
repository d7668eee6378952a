/*
 * Holds a timed promotion: a short text, start and end timestamps, and an extra app URL, all
 * stored and returned without checks. It is Serializable so the whole record can be passed along
 * as one value.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

/**
 * 商品限时促销
 */
public class PrdTimerPromInfo implements Serializable {
    /**
     * 序列化uid
     */
    private static final long serialVersionUID = 1833869064443556466L;
    private String timerPromWord;// 限时促销简介
    /**
     * Stored as given, so the time unit and the order against the end time are whatever the source
     * supplies.
     */
    private long timerPromStarttime;// 限时促销开始时间戳
    private long timerPromEndtime;// 限时促销结束时间戳
    private String appTimerPromUrl;// 限时促销App端附加地址

    /** 限时促销App 端附加地址 **/
    public String getAppTimerPromUrl() {
        return appTimerPromUrl;
    }

    /** 限时促销结束时间 **/
    public long getTimerPromEndtime() {
        return timerPromEndtime;
    }

    /** 限时促销开始时间 **/
    public long getTimerPromStarttime() {
        return timerPromStarttime;
    }

    /** 限时促销简介 **/
    public String getTimerPromWord() {
        return timerPromWord;
    }

    /** 限时促销App 端附加地址 **/
    public void setAppTimerPromUrl(String appTimerPromUrl) {
        this.appTimerPromUrl = appTimerPromUrl;
    }

    /** 限时促销结束时间 **/
    public void setTimerPromEndtime(long timerPromEndtime) {
        this.timerPromEndtime = timerPromEndtime;
    }

    /** 限时促销开始时间 **/
    public void setTimerPromStarttime(long timerPromStarttime) {
        // Any long is accepted, and 0 is also what the getter returns before this is called.
        this.timerPromStarttime = timerPromStarttime;
    }

    /** 限时促销简介 **/
    public void setTimerPromWord(String timerPromWord) {
        this.timerPromWord = timerPromWord;
    }
}
