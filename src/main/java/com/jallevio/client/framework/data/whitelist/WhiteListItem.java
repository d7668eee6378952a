/*
 * Mutable record of a content string, an update time and an id. Its accessors are final, so
 * subclasses cannot override them, and both long fields start at 0.
 */
package com.jallevio.client.framework.data.whitelist;

public class WhiteListItem {
    private String content;
    private long updateTime;
    private long id;

    public WhiteListItem() {

    }

    public final String getContent() {
        return content;
    }

    public final long getId() {
        return id;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
