/*
 * Holds one notice's title, update date, hot flag and content.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * NoticeDetailInfo：字段为调用方读写的服务端 JSON 字段
 */
public class NoticeDetailInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    /**
     * Stored as text and never parsed here.
     */
    private String updateDate;

    /**
     * An int rather than a boolean, 0 until set. The class does not limit its values.
     */
    private int hotFlag;

    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getHotFlag() {
        return hotFlag;
    }

    public void setHotFlag(int hotFlag) {
        this.hotFlag = hotFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
