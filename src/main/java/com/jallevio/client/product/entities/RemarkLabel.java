/*
 * Pairs a label name with an int count of times through plain getters and setters. times reads 0
 * until set.
 */
package com.jallevio.client.product.entities;

public class RemarkLabel {
    private String labelName;
    private int times;

    public String getLabelName() {
        return this.labelName;
    }

    public int getTimes() {
        return this.times;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
