/*
 * Wraps a list of Extend entries and a flag; receiveExtend gives the first entry or null.
 */
package com.huawei.braderen.vmalldata.network.response;

import com.huawei.zhixuan.vmalldata.network.response.BaseResponse;

import java.util.List;

/**
 * 扩展信息类
 */
public class PrdExtendsResponse extends BaseResponse {

    /**
     * 是否为所有扩展
     */
    private boolean isAllExtend;

    private List<Extend> extendList;

    public List<Extend> getExtendList() {
        return extendList;
    }

    public boolean isAllExtend() {
        return isAllExtend;
    }

    /**
     * Returns null for a null or empty list and otherwise index 0; with three entries the first is
     * returned, and the other two are reachable only through getExtendList.
     */
    public Extend receiveExtend() {
        if (extendList == null || extendList.isEmpty()) {
            return null;
        }
        return extendList.get(0);
    }

    public void setAllExtend(boolean isAllExtend) {
        this.isAllExtend = isAllExtend;
    }

    public void setExtendList(List<Extend> extendList) {
        this.extendList = extendList;
    }

}
