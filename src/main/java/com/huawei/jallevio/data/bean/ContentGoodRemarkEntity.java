/*
 * ResponseBean carrying a list of ContentRemarkInfo remarks; the getter returns the stored list
 * itself, which is null until setContentRemarkList is called.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;
import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * ContentGoodRemarkEntity：字段为调用方读写的服务端 JSON 字段
 */
public class ContentGoodRemarkEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ContentRemarkInfo> contentRemarkList;

    public List<ContentRemarkInfo> getContentRemarkList() {
        return contentRemarkList;
    }

    public void setContentRemarkList(List<ContentRemarkInfo> contentRemarkList) {
        this.contentRemarkList = contentRemarkList;
    }
}
