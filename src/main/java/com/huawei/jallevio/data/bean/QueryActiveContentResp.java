/*
 * Wraps a list of active-content models returned by a query; the list is kept as given and is null
 * until set, so callers must guard it.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * QueryActiveContentResp：字段为调用方读写的服务端 JSON 字段
 */
public class QueryActiveContentResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ActiveModel> resultList;

    public List<ActiveModel> getResultList() {
        return resultList;
    }

    public void setResultList(List<ActiveModel> resultList) {
        this.resultList = resultList;
    }
}
