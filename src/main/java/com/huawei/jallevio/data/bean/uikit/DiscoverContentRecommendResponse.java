/*
 * Holds one answer of the discover content recommendation: a position type, a sid and a list of
 * content details, on top of what ResponseBean carries. The fixed serialVersionUID keeps a
 * serialized copy readable while the fields keep their shape.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * DiscoverContentRecommendResponse：字段为调用方读写的服务端 JSON 字段
 */
public class DiscoverContentRecommendResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int positionType;

    private String sid;

    /**
     * The getter returns this same list, not a copy, so a caller's changes show here; it stays
     * null until set.
     */
    private List<DiscoverContentDetail> contentDetailList;

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public List<DiscoverContentDetail> getContentDetailList() {
        return contentDetailList;
    }

    public void setContentDetailList(List<DiscoverContentDetail> contentDetailList) {
        this.contentDetailList = contentDetailList;
    }
}
