/*
 * Event wrapper carrying one GridInfoAndNoticeInfo; Jackson ignores unknown JSON fields, and
 * because the reader is named obtain rather than get, default getter detection skips it.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.common.entities.EventEntity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GridInfoAndNoticeInfoEventEntity extends EventEntity {
    /**
     * 所有数据
     */
    private GridInfoAndNoticeInfo noticeinfo;

    public GridInfoAndNoticeInfo obtainNoticeinfo() {
        return noticeinfo;
    }

    public void setNoticeinfo(GridInfoAndNoticeInfo noticeinfo) {
        this.noticeinfo = noticeinfo;
    }

}
