/*
 * Holds one seckill entry as read from a response: start and end times kept as raw strings, an int
 * id, two boolean flags and the list of SeckillPrd items it carries. Nothing here parses or
 * compares the times.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

public class SeckillInfo extends ResponseBean {
    private static final long serialVersionUID = 1211816729736385665L;
    private String endTime;
    private boolean isEnd;
    private boolean isNextCounting;
    private int sId;
    private String startTime;

    private List<SeckillPrd> seckillPrdList;

    public boolean isEnd() {
        return this.isEnd;
    }

    public boolean isNextCounting() {
        return this.isNextCounting;
    }

    public String obtainEndTime() {
        return this.endTime;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean;
     * null until setSeckillPrdList runs.
     */
    public List<SeckillPrd> obtainSeckillPrdList() {
        return this.seckillPrdList;
    }

    public String obtainStartTime() {
        return this.startTime;
    }

    public int obtainsId() {
        return this.sId;
    }

    public void resetEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void resetNextCounting(boolean isNextCounting) {
        this.isNextCounting = isNextCounting;
    }

    public void resetsId(int sId) {
        this.sId = sId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSeckillPrdList(List<SeckillPrd> seckillPrdList) {
        this.seckillPrdList = seckillPrdList;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
