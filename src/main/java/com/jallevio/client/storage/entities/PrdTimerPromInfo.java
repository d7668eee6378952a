/*
 * Carries the entry data for a timed rush promotion on top of ResponseBean: a link, a display
 * word, and start and end times held as longs. No method here compares the times. Code that shows
 * the entry must decide from timerPromStarttime and timerPromEndtime whether the promotion is
 * running. Jackson ignores unknown JSON properties for this class.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 类描述:限时盘抢入口实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrdTimerPromInfo extends ResponseBean {

    private static final long serialVersionUID = 1833869064443556466L;
    private String appTimerPromUrl;
    private long timerPromEndtime;
    private long timerPromStarttime;
    private String timerPromWord;

    public String getAppTimerPromUrl() {
        return appTimerPromUrl;
    }

    public long getTimerPromEndtime() {
        return timerPromEndtime;
    }

    public long getTimerPromStarttime() {
        return timerPromStarttime;
    }

    public String getTimerPromWord() {
        return timerPromWord;
    }

    public void setAppTimerPromUrl(String appTimerPromUrl) {
        this.appTimerPromUrl = appTimerPromUrl;
    }

    public void setTimerPromEndtime(long timerPromEndtime) {
        this.timerPromEndtime = timerPromEndtime;
    }

    public void setTimerPromStarttime(long timerPromStarttime) {
        this.timerPromStarttime = timerPromStarttime;
    }

    public void setTimerPromWord(String timerPromWord) {
        this.timerPromWord = timerPromWord;
    }
}
