/*
 * Pairs a skuImg string with a VideoInfo. Both are set by the constructor and can be replaced by
 * setters.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

/**
 * Collective entities of specification pictures and videos
 *
 */
public class SkuImgOrVideoInfo implements Serializable {
    private String skuImg;
    private VideoInfo videoInfo;

    /**
     * There is no no-argument constructor, so each instance starts with whatever the caller
     * passes, null included.
     */
    public SkuImgOrVideoInfo(String skuImg, VideoInfo videoInfo) {
        this.skuImg = skuImg;
        this.videoInfo = videoInfo;
    }

    public String obtainSkuImg() {
        return skuImg;
    }

    public VideoInfo obtainVideoInfo() {
        return videoInfo;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
