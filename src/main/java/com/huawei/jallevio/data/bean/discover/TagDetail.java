/*
 * Names one tag by id and display name. TopicDetail holds a list of these, and both fields are
 * null until set.
 */
package com.huawei.jallevio.data.bean.discover;

import java.io.Serializable;

/**
 * TagDetail
 */
public class TagDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tagId;
    private String tagName;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
