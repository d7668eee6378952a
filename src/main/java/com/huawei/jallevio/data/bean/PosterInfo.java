/*
 * Describes one poster: a name, a path, three image addresses (big, wep and normal) and a start
 * and end held as long values. Only plain accessors exist, with no check that the start comes
 * before the end.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * 海报
 */
public class PosterInfo implements Serializable {
    private static final long serialVersionUID = 7921724110288529901L;

    /**
     * 生效时间
     */
    private long startDate;

    /**
     * 失效时间
     */
    private long endDate;

    /**
     * 名称
     */
    private String name;

    /**
     * 路径
     */
    private String path;

    /**
     * 大图地址
     */
    private String imgBig;

    /**
     * 微图
     */
    private String imgWep;

    /**
     * 普通图
     */
    private String imgNormal;

    /**
     * 0 when never set, like getStartDate; both are returned without any conversion.
     */
    public long getEndDate() {
        return endDate;
    }

    public String getImgBig() {
        return imgBig;
    }

    /**
     * Each image getter returns its own field, null when never set; no fallback between the three
     * sizes is made.
     */
    public String getImgNormal() {
        return imgNormal;
    }

    public String getImgWep() {
        return imgWep;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setImgBig(String imgBig) {
        this.imgBig = imgBig;
    }

    public void setImgNormal(String imgNormal) {
        this.imgNormal = imgNormal;
    }

    public void setImgWep(String imgWep) {
        this.imgWep = imgWep;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }
}
