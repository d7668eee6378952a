/*
 * Pairs a percent, kept as a string and read through obtainPercent, with an int count of times
 * that reads 0 until set.
 */
package com.jallevio.client.product.entities;

public class RemarkLevel {
    private String percent;
    private int times;

    public int getTimes() {
        return this.times;
    }

    public String obtainPercent() {
        return this.percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
