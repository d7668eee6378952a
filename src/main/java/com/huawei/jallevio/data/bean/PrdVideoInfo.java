/*
 * Holds a video path and a size ratio string, read back through obtainVideoPath and
 * obtainVideoSizeRatio.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class PrdVideoInfo implements Serializable {
    private static final long serialVersionUID = 6135489057330836196L;

    /**
     * Kept as text; nothing here parses it into a number.
     */
    private String videoSizeRatio;

    private String videoPath;

    public PrdVideoInfo() {
    }

    /**
     * Path comes first, then ratio, the reverse of the field declaration order.
     */
    public PrdVideoInfo(String videoPath, String videoSizeRatio) {
        this.videoPath = videoPath;
        this.videoSizeRatio = videoSizeRatio;
    }

    public String obtainVideoPath() {
        return videoPath;

    }

    public String obtainVideoSizeRatio() {
        return videoSizeRatio;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoSizeRatio(String videoSizeRatio) {
        this.videoSizeRatio = videoSizeRatio;
    }
}
