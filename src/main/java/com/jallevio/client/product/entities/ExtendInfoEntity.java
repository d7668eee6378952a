/*
 * Groups a list of ExtendInfo items, the selected ExtendInfo and an int service type. The
 * constructor sets all three, and setters can replace them later. The query methods return the
 * stored references directly, so changes made to the returned list show through this object.
 */
package com.jallevio.client.product.entities;

import com.huawei.jallevio.data.bean.ExtendInfo;

import java.util.ArrayList;

/**
 * 多扩展属性信息
 */

public class ExtendInfoEntity {

    /**
     * 扩展属性列表
     */
    private ArrayList<ExtendInfo> extendInfos;

    /**
     * 当前选中的扩展属性
     */
    private ExtendInfo selectExtend;

    /**
     * 当前选中服务类型
     */
    private int serviceType;


    /**
     * No argument is checked, so the list or the selection may be null, and selectExtend need not
     * be an element of extendInfos.
     */
    public ExtendInfoEntity(ArrayList<ExtendInfo> extendInfos, int serviceType, ExtendInfo selectExtend) {
        this.extendInfos = extendInfos;
        this.serviceType = serviceType;
        this.selectExtend = selectExtend;
    }

    public ArrayList<ExtendInfo> queryExtendInfos() {
        return extendInfos;
    }

    public ExtendInfo querySelectExtend() {
        return selectExtend;
    }

    public int queryServiceType() {
        return serviceType;
    }

    public void setExtendInfos(ArrayList<ExtendInfo> extendInfos) {
        this.extendInfos = extendInfos;
    }

    public void setSelectExtend(ExtendInfo selectExtend) {
        this.selectExtend = selectExtend;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
