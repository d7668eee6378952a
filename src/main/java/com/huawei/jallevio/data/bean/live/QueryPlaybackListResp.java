/*
 * Extends ResponseBean with a String result and a list of VideoResultBean playback entries.
 */
package com.huawei.jallevio.data.bean.live;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * QueryPlaybackListResp：字段为调用方读写的服务端 JSON 字段
 */
public class QueryPlaybackListResp extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A String, not a list, and independent of videoDataList. The list is null until set, so
     * callers check it before iterating.
     */
    private String result;

    private List<VideoResultBean> videoDataList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<VideoResultBean> getVideoDataList() {
        return videoDataList;
    }

    public void setVideoDataList(List<VideoResultBean> videoDataList) {
        this.videoDataList = videoDataList;
    }
}
