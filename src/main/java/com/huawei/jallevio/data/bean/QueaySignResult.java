/*
 * Wraps a list of sign-in records; it matches QuerySignResult's list field but lacks that class's
 * growUpSignIndication value.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * QueaySignResult：字段为调用方读写的服务端 JSON 字段
 */
public class QueaySignResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<SignInfoBean> signInfo;

    public List<SignInfoBean> getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(List<SignInfoBean> signInfo) {
        this.signInfo = signInfo;
    }
}
