/*
 * Maps one row of the xUtils database table whiteListItem: the content string goes in column
 * WhiteListContent, the key in _id, and the update time as a long.
 */
package com.jallevio.client.base.entities;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "whiteListItem")
public class WhiteListItem {
    @Column(name = "WhiteListContent")
    private String content;

    /**
     * isId = true marks this column as the table's primary key.
     */
    @Column(name = "_id", isId = true)
    private long id;

    @Column(name = "updateTime")
    private long updateTime;

    /**
     * The accessors are final, so subclasses cannot override how these columns are read or
     * written.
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
