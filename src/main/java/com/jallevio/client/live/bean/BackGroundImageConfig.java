/*
 * Holds one configured background image: a URL, a type code, a usage code and hot-area data kept
 * as one unparsed string. Unset ints read as 0 and unset strings as null.
 */
package com.jallevio.client.live.bean;

/**
 * 界面配置的背景图
 */
public class BackGroundImageConfig {
    /**
     * 热区信息
     */
    private String hotAreas;
    /**
     * 图片类型
     */
    private int imageType;
    /**
     * 图片地址
     */
    private String imageUrl;
    /**
     * 图片用于哪里
     */
    private int imageUseFor;

    public String getHotAreas() {
        return hotAreas;
    }

    public int getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * QueryLiveActivityInfoResp.getImgConfigByType only picks entries whose usage code is 1.
     */
    public int getImageUseFor() {
        return imageUseFor;
    }

    public void setHotAreas(String hotAreas) {
        this.hotAreas = hotAreas;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUseFor(int imageUseFor) {
        this.imageUseFor = imageUseFor;
    }
}
