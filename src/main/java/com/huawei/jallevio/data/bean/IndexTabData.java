/*
 * Result wrapper for home-page tab data: a success flag set at construction and an IndexTabEntity
 * payload.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页入口tab数据
 *
 */
public class IndexTabData implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -5777290777001866930L;

    private boolean success;

    private IndexTabEntity data;

    /**
     * constructor
     *
     * @param success boolean
     */
    public IndexTabData(boolean success) {
        this.success = success;
    }

    /**
     * Never returns null. With no data or no tab list it returns a new empty ArrayList that is not
     * stored. Otherwise it returns the entity's own list, so changes to the result reach the
     * entity only in that case.
     */
    public List<IndexTabInfo> indexTabInfoList() {
        if (data == null || data.getIndexTabInfo() == null) {
            return new ArrayList<>();
        } else {
            return data.getIndexTabInfo();
        }
    }

    public IndexTabEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(IndexTabEntity data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
