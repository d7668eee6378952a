/*
 * Holds one page of notice details together with the page number requested, a total row count and
 * a title, on top of whatever result state the inherited ResponseBean keeps.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * NoticeListEntity：字段为调用方读写的服务端 JSON 字段
 */
public class NoticeListEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int requestPage;

    /**
     * getNoticeInfos returns the stored list itself, not a copy, so callers share later changes to
     * it; it is null until set.
     */
    private List<NoticeDetailInfo> noticeInfos;

    private int totalRow;

    private String title;

    public int getRequestPage() {
        return requestPage;
    }

    public void setRequestPage(int requestPage) {
        this.requestPage = requestPage;
    }

    public List<NoticeDetailInfo> getNoticeInfos() {
        return noticeInfos;
    }

    public void setNoticeInfos(List<NoticeDetailInfo> noticeInfos) {
        this.noticeInfos = noticeInfos;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
