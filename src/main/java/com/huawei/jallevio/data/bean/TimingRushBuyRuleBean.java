/*
 * Serializable rule for a timed rush sale. It holds a promotion word and label, start, now and end
 * times as strings, a seckill flag, a double promotion price and two long time values, all with
 * plain accessors.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class TimingRushBuyRuleBean implements Serializable {
    private static final long serialVersionUID = -7988985265281075004L;

    private String promoWord;

    private String promoLabel;

    /**
     * The three time fields are strings, separate from the two long fields, and nothing here
     * parses them.
     */
    private String startTime;

    private String nowTime;

    private String endTime;

    private boolean seckill;

    /**
     * A double cannot hold most decimal fractions exactly, so sums of such prices can carry
     * rounding error.
     */
    private double promoPrice;

    /**
     * editnowTime is accessed through getEditNowTime and setEditNowTime, and editDaynowTime
     * through getEditdayNowTime and setEditdayNowTime; the accessor casing differs from the field
     * names.
     */
    private long editnowTime;

    private long editDaynowTime;

    public long getEditNowTime() {
        return editnowTime;
    }

    public long getEditdayNowTime() {
        return editDaynowTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getPromoLabel() {
        return promoLabel;
    }

    public double getPromoPrice() {
        return promoPrice;
    }

    public String getPromoWord() {
        return promoWord;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isSeckill() {
        return seckill;
    }

    public void setEditNowTime(long editnowTime) {
        this.editnowTime = editnowTime;
    }

    public void setEditdayNowTime(long editDaynowTime) {
        this.editDaynowTime = editDaynowTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setPromoLabel(String promoLabel) {
        this.promoLabel = promoLabel;
    }

    public void setPromoPrice(double promoPrice) {
        this.promoPrice = promoPrice;
    }

    public void setPromoWord(String promoWord) {
        this.promoWord = promoWord;
    }

    public void setSeckill(boolean seckill) {
        this.seckill = seckill;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
