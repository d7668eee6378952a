/*
 * Holds a template's id, its content text and its update time.
 */
package com.jallevio.client.framework.bean;

public class TemplateContentList {
    /**
     * 模板id.
     */
    private long id;
    /**
     * 模板内容.
     */
    private String content;
    /**
     * 更新时间.
     */
    private long updateTime;

    /**
     * All accessors are final, so a subclass cannot override how these fields are read or written.
     */
    public final String getContent() {
        return content;
    }

    public final long getId() {
        return id;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setContent(final String mContent) {
        this.content = mContent;
    }

    public final void setId(final long mId) {
        this.id = mId;
    }

    public final void setUpdateTime(final long mUpdateTime) {
        // updateTime is stored as given; the class never sets it itself.
        this.updateTime = mUpdateTime;
    }
}
