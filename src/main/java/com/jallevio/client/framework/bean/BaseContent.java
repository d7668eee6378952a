/*
 * Serializable record of a JSON text with an id, a status and an update time. The fields are
 * public, so setting them directly has the same effect as using the setters.
 */
package com.jallevio.client.framework.bean;

import java.io.Serializable;

/**
 * BaseContent
 *
 */
public class BaseContent implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The JSON is kept as raw text; nothing in this class parses or checks it.
     */
    public String jsonContent;
    public int id;
    public String status;
    public String updateTime;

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
