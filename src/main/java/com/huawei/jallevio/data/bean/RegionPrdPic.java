/*
 * Serializable set of three picture strings for a product in a region: main, rectangular and
 * square. Each has a plain getter and setter.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * The strings are stored as they are; nothing here checks that they are URLs or paths, or that
 * they are not empty.
 */
public class RegionPrdPic implements Serializable {
    private static final long serialVersionUID = 4229930458006213939L;
    /**
     * 主图
     */
    private String mainPic;
    /**
     * 矩形图片
     */
    private String rectangularPic;
    /**
     * 方形图片
     */
    private String foursquarePic;

    /**
     * 获取
     */
    public String getFoursquarePic() {
        // Returns null until setFoursquarePic is called; the same holds for the other two pictures
        // and their setters.
        return foursquarePic;
    }

    /**
     * 获取
     */
    public String getMainPic() {
        return mainPic;
    }

    /**
     * 获取
     */
    public String getRectangularPic() {
        return rectangularPic;
    }

    /**
     * 设置
     */
    public void setFoursquarePic(String foursquarePic) {
        this.foursquarePic = foursquarePic;
    }

    /**
     * 设置
     */
    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    /**
     * 设置
     */
    public void setRectangularPic(String rectangularPic) {
        this.rectangularPic = rectangularPic;
    }

}
