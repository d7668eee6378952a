/*
 * Holds one product detail video entry: its cover image path, the SKU it belongs to, the video
 * path and the screen sizes it fits. It is a plain serializable bean, filled through setters or
 * through the two-argument constructor.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

/**
 * 正品行货详情页视频信息
 */
public class VideoInfo implements Serializable {

    private String imgPath; // 内部地址 默认的视频图片地址

    private String skuCode; // SKU编码（Prod_....）

    private String skuId; // SKU

    private String videoPath; // 内部网地址Video上的视频地址

    private String videoSizeType; // 视频适用的版本 拼接，例如"800*480|1280*720"，可能有空格

    public VideoInfo() {

    }

    /**
     * Fills only the video path and size list; the image path and SKU fields stay null until they
     * are set.
     */
    public VideoInfo(String videoPath, String videoSizeType) {

        this.videoPath = videoPath;
        this.videoSizeType = videoSizeType;
    }

    public String obtainImgPath() {
        return imgPath;
    }

    public String obtainSkuCode() {
        return skuCode;
    }

    public String obtainSkuId() {
        return skuId;
    }

    public String obtainVideoPath() {
        return videoPath;
    }

    /**
     * Returns the raw joined string; splitting it on "|" and trimming the stray spaces is left to
     * the caller.
     */
    public String obtainVideoSizeType() {
        return videoSizeType;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoSizeType(String videoSizeType) {
        this.videoSizeType = videoSizeType;
    }
}
