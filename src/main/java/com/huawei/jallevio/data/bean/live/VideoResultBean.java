/*
 * Describes one replay video of a live room: room id, name, duration, size, status, recording
 * source, thumbnail and main URLs, plus a list of play set entries. It only stores and returns
 * these values through getters and setters, with no validation.
 */
package com.huawei.jallevio.data.bean.live;

import java.util.List;

/**
 * 回看视频对应的实体类
 *
 */
public class VideoResultBean {

    /**
     * 直播间ID
     */
    private String actid;

    /**
     * 视频时长
     */
    private int duration;

    /**
     * Id
     */
    private int id;

    /**
     * 视频名称
     */
    private String name;

    /**
     * 视频url信息
     */
    private List<PlaysetBean> playset;

    /**
     * 视频大小
     */
    private long size;

    /**
     * 录制来源
     */
    private String sourcefrom;

    /**
     * 视频状态
     */
    private int status;

    /**
     * 缩略图 Url
     */
    private String thumburl;

    /**
     * 视频 url
     */
    private String url;

    public String getActid() {
        return actid;
    }

    /**
     * Duration and status are primitive ints, so an unset value reads as 0 rather than null; the
     * unit of duration is not fixed by this class.
     */
    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list reference itself, so any change a caller makes through it is seen by
     * every other holder of this bean.
     */
    public List<PlaysetBean> getPlayset() {
        return playset;
    }

    public long getSize() {
        return size;
    }

    public String getSourcefrom() {
        return sourcefrom;
    }

    public int getStatus() {
        return status;
    }

    public String getThumburl() {
        return thumburl;
    }

    public String getUrl() {
        return url;
    }

    public void setActid(String actid) {
        this.actid = actid;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayset(List<PlaysetBean> playset) {
        this.playset = playset;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSourcefrom(String sourcefrom) {
        this.sourcefrom = sourcefrom;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
