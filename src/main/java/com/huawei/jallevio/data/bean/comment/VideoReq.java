/*
 * A serializable description of one video: a name, a temporary URL string and an int duration.
 * CommentInfo keeps a list of these, so this class must stay Serializable for CommentInfo to
 * serialize.
 */
package com.huawei.jallevio.data.bean.comment;

import java.io.Serializable;

public class VideoReq implements Serializable {
    private static final long serialVersionUID = -4953813289168090649L;
    /**
     * No unit or range is enforced, and the value reads 0 until setDuration runs.
     */
    private int duration;
    private String videoName;
    /**
     * Held as a plain string, and nothing here validates it as a URL.
     */
    private String videoTempURL;

    public String getVideoName() {
        return this.videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoTempURL(String videoTempURL) {
        this.videoTempURL = videoTempURL;
    }

    public String getVideoTempURL() {
        return this.videoTempURL;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return this.duration;
    }
}
