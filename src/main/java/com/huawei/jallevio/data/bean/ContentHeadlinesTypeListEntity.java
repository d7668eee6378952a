/*
 * ResponseBean carrying one untyped list of headline types.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * ContentHeadlinesTypeListEntity：字段为调用方读写的服务端 JSON 字段
 */
public class ContentHeadlinesTypeListEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A raw List with no element type, so the compiler does not check what goes into it and
     * callers must cast each element they read.
     */
    private List headlinesTypeList;

    public List getHeadlinesTypeList() {
        return headlinesTypeList;
    }

    public void setHeadlinesTypeList(List headlinesTypeList) {
        this.headlinesTypeList = headlinesTypeList;
    }
}
