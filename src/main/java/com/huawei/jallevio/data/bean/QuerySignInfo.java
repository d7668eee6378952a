/*
 * Serializable holder of an agreement-info list, a client version string and an obtainVersion
 * flag, each with a plain getter and setter.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

public class QuerySignInfo implements Serializable{

    private static final long serialVersionUID = 8297004029201884815L;

    /**
     * Reads false until setObtainVersion is called.
     */
    private boolean obtainVersion;

    private String clientVersion;

    /**
     * 获取
     */
    public List<AgrInfoBean> getAgrInfo() {
        return agrInfo;
    }

    /**
     * The list and its AgrInfoBean entries must be serializable for this object to serialize; null
     * until setAgrInfo is called.
     */
    private List<AgrInfoBean> agrInfo;

    /**
     * 获取
     */
    public String getClientVersion() {
        return clientVersion;
    }

    /**
     * 获取
     */
    public boolean isObtainVersion() {
        return obtainVersion;
    }

    public void setAgrInfo(List<AgrInfoBean> agrInfo) {
        this.agrInfo = agrInfo;
    }


    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }


    public void setObtainVersion(boolean obtainVersion) {
        this.obtainVersion = obtainVersion;
    }

}
