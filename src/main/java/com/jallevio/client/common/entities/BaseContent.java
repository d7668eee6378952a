/*
 * Serializable record of one cached JSON payload with its status and update time. xUtils @Column
 * annotations map each field to a column named by a DbInfos.Home constant. The fields are
 * protected, so subclasses inherit this mapping.
 */
package com.jallevio.client.common.entities;

import java.io.Serializable;

import org.xutils.db.annotation.Column;

public class BaseContent implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * isId = true makes this field the identity column, "_id".
     */
    @Column(name = DbInfos.Home.ID, isId = true)
    protected int id;

    @Column(name = DbInfos.Home.HOME_JSON_CONTENT)
    protected String jsonContent;

    @Column(name = DbInfos.Home.STATUS)
    protected String status;

    @Column(name = DbInfos.Home.UPDATE_TIME)
    protected String updateTime;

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

    public void setJsonContent(String jsonConten) {
        this.jsonContent = jsonConten;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTim) {
        this.updateTime = updateTim;
    }
}
