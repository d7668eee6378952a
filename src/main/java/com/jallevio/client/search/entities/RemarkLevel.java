package com.jallevio.client.search.entities;

/**
 * Count and percentage for one rating band. The percent is an int, so fractions are not kept.
 */
public class RemarkLevel {
    // 好评 中评 差评 数量传输对象
    public RemarkLevel() {
    }

    /**
     * 好评 中评 差评 数值
     */
    private int times;

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * 好评 中评 差评 百分比
     */
    private int percent;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
