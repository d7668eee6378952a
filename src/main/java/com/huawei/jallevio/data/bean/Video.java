/*
 * Holds one video's identifiers, name, cover and playback addresses and its duration as plain
 * mutable fields with paired getters and setters. Nothing is checked or derived between fields.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * Video
 */
public class Video implements Serializable {
    /**
     * Changing this value makes previously serialized Video instances fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String coverUrl;
    private String vodUrl;
    private String videoTempURL;
    /**
     * An int, so an unset duration reads as 0 rather than null; this class does not fix its unit.
     */
    private int duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVodUrl() {
        return vodUrl;
    }

    public void setVodUrl(String vodUrl) {
        this.vodUrl = vodUrl;
    }

    public String getVideoTempURL() {
        return videoTempURL;
    }

    public void setVideoTempURL(String videoTempURL) {
        this.videoTempURL = videoTempURL;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
