/*
 * Holds a pre-sale timer promotion: a display word, an app link, and start and end times, all as
 * strings. Accessor names differ from field names. getAppTimerPromUrl and setAppTimerPromUrl read
 * and write timerPromLinkAPP. The time accessors spell Endtime and Starttime with a lowercase t.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * PrdTimerPromInfo
 * 预售商品的实体绑定
 */
public class PrdTimerPromInfo implements Serializable {
    private static final long serialVersionUID = 1833869064443556466L;

    private String timerPromWord;

    /**
     * app预售url
     */
    private String timerPromLinkAPP;

    /**
     * 活动结束时间
     */
    private String timerPromEndTime;

    /**
     * 活动开始时间
     */
    private String timerPromStartTime;

    public String getAppTimerPromUrl() {
        return timerPromLinkAPP;
    }

    /**
     * Returned as raw text; no parsing or ordering check happens here.
     */
    public String getTimerPromEndtime() {
        return timerPromEndTime;
    }

    public String getTimerPromStarttime() {
        return timerPromStartTime;
    }

    public String getTimerPromWord() {
        return timerPromWord;
    }

    public void setAppTimerPromUrl(String url) {
        this.timerPromLinkAPP = url;
    }

    public void setTimerPromEndtime(String timerPromEndtime) {
        this.timerPromEndTime = timerPromEndtime;
    }

    public void setTimerPromStarttime(String timerPromStartTime) {
        this.timerPromStartTime = timerPromStartTime;
    }

    public void setTimerPromWord(String timerPromWord) {
        this.timerPromWord = timerPromWord;
    }
}
