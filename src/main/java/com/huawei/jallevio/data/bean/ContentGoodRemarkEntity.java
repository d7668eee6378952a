package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.base.ResponseBean;

import java.io.Serializable;

/**
 * ContentGoodRemarkEntity：字段为调用方读写的服务端 JSON 字段
 */
public class ContentGoodRemarkEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String contentRemarkList;

    public String getContentRemarkList() {
        return contentRemarkList;
    }

    public void setContentRemarkList(String contentRemarkList) {
        this.contentRemarkList = contentRemarkList;
    }
}
