/*
 * Serializable row of the xUtils table "SubChannelContent" that stores a JSON payload, a boolean
 * status and an update time, keyed by a string type. The public constants equal the names in the
 * Column annotations, so queries can name the columns without repeating literals.
 */
package com.jallevio.client.channel.entities;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "SubChannelContent")
public class SubChannelContent implements Serializable {
    public static final String COLUMN_JSON_CONTENT = "jsonContent";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_TYPE = "_type";
    public static final String COLUMN_UPDATE_TIME = "updateTime";
    private static final long serialVersionUID = 6220965932422014389L;
    @Column(name = "jsonContent")
    private String jsonContent;
    @Column(name = "status")
    private boolean status;
    /**
     * The type string is the primary key (isId = true), so each row must have its own type value.
     */
    @Column(name = "_type", isId = true)
    private String type;
    /**
     * The update time is kept as text, not as a numeric timestamp.
     */
    @Column(name = "updateTime")
    private String updateTime;

    public String getJsonContent() {
        return this.jsonContent;
    }

    public boolean getStatus() {
        return this.status;
    }

    public String getType() {
        return this.type;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
