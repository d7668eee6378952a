/*
 * Wraps a list of Extend items with an allExtend flag. The flag is stored apart from the list, and
 * nothing here derives it from the list's contents.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * ExtendResEntity：字段为调用方读写的服务端 JSON 字段
 */
public class ExtendResEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Extend> extendList;

    /**
     * False by default.
     */
    private boolean allExtend;

    public List<Extend> getExtendList() {
        return extendList;
    }

    public void setExtendList(List<Extend> extendList) {
        this.extendList = extendList;
    }

    public boolean isAllExtend() {
        return allExtend;
    }

    public void setAllExtend(boolean allExtend) {
        this.allExtend = allExtend;
    }
}
