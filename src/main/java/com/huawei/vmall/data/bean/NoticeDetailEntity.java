/*
 * Response bean that adds a single NoticeDetailInfo, with a getter and setter, to what
 * ResponseBean carries.
 */
package com.huawei.vmall.data.bean;

import com.huawei.jallevio.data.bean.NoticeDetailInfo;
import com.jallevio.client.common.entities.ResponseBean;

/**
 * NoticeDetailEntity
 * 公告详情信息
 */

public class NoticeDetailEntity extends ResponseBean {

    /**
     * A fixed id keeps serialized copies compatible while the fields stay compatible.
     */
    private static final long serialVersionUID = -6822291027449942667L;

    /**
     * 公告详情
     */
    private NoticeDetailInfo noticeInfo;

    public NoticeDetailInfo getNoticeInfo() {
        return noticeInfo;
    }

    public void setNoticeInfo(NoticeDetailInfo noticeInfo) {
        this.noticeInfo = noticeInfo;
    }
}
