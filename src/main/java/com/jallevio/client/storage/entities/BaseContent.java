/*
 * Base record for rows stored through the xUtils database layer, keeping a JSON payload with its
 * status and update time as strings.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;

import org.xutils.db.annotation.Column;

/**
 * 底层数据类
 */
public class BaseContent implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Maps to the _id column and is marked as the row's primary key; the fields are protected so
     * subclasses share these columns.
     */
    @Column(name = "_id", isId = true)
    protected int id;
    @Column(name = "jsonContent")
    protected String jsonContent;
    @Column(name = "status")
    protected String status;
    /**
     * Stored as text; no time format is enforced here.
     */
    @Column(name = "updateTime")
    protected String updateTime;
    public int getId() {
        return id;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
