/*
 * Style settings for one UI block: a background picture URL and two colours held as strings, with
 * no parsing or validation. All accessors are final, so subclasses cannot change how the values
 * are stored or read.
 */
package com.huawei.jallevio.data.bean;

public class StyleItemSet {
    private String backPicUrl;
    private String titleColor;
    private String promWordColor;

    public final String obtainBackPicUrl() {
        return backPicUrl;
    }

    public final String obtainPromWordColor() {
        return promWordColor;
    }

    public final String obtainTitleColor() {
        return titleColor;
    }

    public final void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }

    public final void setPromWordColor(String promWordColor) {
        this.promWordColor = promWordColor;
    }

    public final void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
