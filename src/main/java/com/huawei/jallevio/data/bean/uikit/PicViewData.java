/*
 * Holds a picture link, an action link, x and y ratio strings, a corner radius and a map of WEBP
 * image links, each through a get/set pair.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.util.Map;

public class PicViewData extends BaseUIData {
    /**
     * Defaults to 8 until setCornerRadius replaces it.
     */
    private int cornerRadius = 8;

    private String imgUrl;

    /**
     * The field is spelled actonUrl, while its accessors are getActionUrl and setActionUrl.
     */
    private String actonUrl;

    /**
     * Ratios are kept as strings; nothing here parses or validates them.
     */
    private String xRatio;

    private String yRatio;

    /**
     * WEBP图片列表
     */
    private Map<String, String> imgWebpUrlMap;

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getActionUrl() {
        return actonUrl;
    }

    public void setActionUrl(String actonUrl) {
        this.actonUrl = actonUrl;
    }

    public String getxRatio() {
        return xRatio;
    }

    public void setxRatio(String xRatio) {
        this.xRatio = xRatio;
    }

    public String getyRatio() {
        return yRatio;
    }

    public void setyRatio(String yRatio) {
        this.yRatio = yRatio;
    }

    public Map<String, String> getImgWebpUrlMap() {
        return imgWebpUrlMap;
    }

    public void setImgWebpUrlMap(Map<String, String> imgWebpUrlMap) {
        this.imgWebpUrlMap = imgWebpUrlMap;
    }
}
