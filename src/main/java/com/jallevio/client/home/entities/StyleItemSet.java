/*
 * Holds the look of one home-page area: a background image URL and colours for titles and
 * promotion words, all as strings. StyleSet uses it for both the grid and the carousel.
 */
package com.jallevio.client.home.entities;

/**
 * 指定Item项主题设置
 *
 */
public class StyleItemSet {
    /** 图片url. */
    private String backPicUrl;

    /** 促销语。 颜色. */
    private String promWordColor;

    /** 标题颜色. */
    private String titleColor;

    /**
     * 获取背景图片url.
     * @return backPicUrl
     */
    public final String obtainBackPicUrl() {
        return backPicUrl;
    }

    /**
     * 获取促销语颜色.
     * @return promWordColor
     */
    public final String obtainPromWordColor() {
        return promWordColor;
    }

    /**
     * 获取标题颜色.
     * @return titleColor
     */
    public final String obtainTitleColor() {
        return titleColor;
    }

    /**
     * Every accessor is final, so subclasses cannot change how these values are read or written.
     */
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
