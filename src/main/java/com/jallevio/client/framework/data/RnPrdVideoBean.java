/*
 * Serializable pair of strings, videoPath and videoSizeRatio, built either empty and filled by
 * setters or in one step through the two-argument constructor.
 */
package com.jallevio.client.framework.data;

import java.io.Serializable;

/**
 * 商详视频
 */
public class RnPrdVideoBean implements Serializable {
    private static final long serialVersionUID = 2114239918353329589L;
    private String videoPath;

    /**
     * Kept as a String, so using it as a numeric ratio means parsing it first; this class fixes no
     * format for it.
     */
    private String videoSizeRatio;

    public RnPrdVideoBean() {

    }

    public RnPrdVideoBean(String videoPath, String videoSizeRatio) {
        this.videoPath = videoPath;
        this.videoSizeRatio = videoSizeRatio;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoSizeRatio() {
        return videoSizeRatio;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoSizeRatio(String videoSizeRatio) {
        this.videoSizeRatio = videoSizeRatio;
    }
}
