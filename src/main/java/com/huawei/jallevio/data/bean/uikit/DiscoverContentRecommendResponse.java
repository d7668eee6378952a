package com.huawei.jallevio.data.bean.uikit;

import com.jallevio.client.framework.base.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * DiscoverContentRecommendResponse：字段为调用方读写的服务端 JSON 字段
 */
public class DiscoverContentRecommendResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String positionType;

    private String sid;

    private List<Object> contentDetailList;

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public List<Object> getContentDetailList() {
        return contentDetailList;
    }

    public void setContentDetailList(List<Object> contentDetailList) {
        this.contentDetailList = contentDetailList;
    }
}
