/*
 * Holds one timed sale round: start and end times as strings, its product list, an integer id, and
 * flags for whether it has ended and whether a next countdown runs. The id and both flags change
 * only through reset* methods, while the times and the list use ordinary setters.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

public class SeckillInfo extends ResponseBean {
    /**
     * Times are strings kept as received; they are not parsed or checked for order, so an end
     * before the start is stored unchanged.
     */
    private String endTime;
    private String startTime;
    private List<SeckillPrd> seckillPrdList;
    private int sId;
    /**
     * Both flags start false and change only through resetEnd and resetNextCounting.
     */
    private boolean isEnd;
    private boolean isNextCounting;

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isNextCounting() {
        return isNextCounting;
    }

    public String obtainEndTime() {
        return endTime;
    }

    public List<SeckillPrd> obtainSeckillPrdList() {
        return seckillPrdList;
    }

    public String obtainStartTime() {
        return startTime;
    }

    public int obtainsId() {
        return sId;
    }

    public void resetEnd(boolean en) {
        isEnd = en;
    }

    public void resetNextCounting(boolean next) {
        isNextCounting = next;
    }

    public void resetsId(int id) {
        sId = id;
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
