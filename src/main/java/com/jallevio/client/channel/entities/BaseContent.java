/*
 * Serializable base record for rows stored through the xUtils database layer. It holds an integer
 * primary key mapped to the "_id" column, a JSON payload string, an update-time string and a
 * status string, each read and written through plain accessors.
 */
package com.jallevio.client.channel.entities;

import java.io.Serializable;

import org.xutils.db.annotation.Column;

/**
 * 基础类
 *
 */
public class BaseContent implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * QueryEvaluateManager copies this id from an existing row before calling update, so the new
     * values replace that row instead of adding a second one.
     */
    @Column(name = "_id", isId = true)
    protected int id;
    @Column(name = "jsonContent")
    protected String jsonContent;
    @Column(name = "updateTime")
    protected String updateTime;
    @Column(name = "status")
    protected String status;

    public int getId() {
        return id;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String obtainStatus() {
        return status;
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
