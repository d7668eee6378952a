/*
 * Wraps the RelatedTagList entries of a related-tags answer; the list is null until set, and the
 * getter returns the same list, not a copy.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.io.Serializable;
import java.util.List;

/**
 * RelatedTagsList：字段为调用方读写的服务端 JSON 字段
 */
public class RelatedTagsList implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<RelatedTagList> relatedTagList;

    public List<RelatedTagList> getRelatedTagList() {
        return relatedTagList;
    }

    public void setRelatedTagList(List<RelatedTagList> relatedTagList) {
        this.relatedTagList = relatedTagList;
    }
}
