/*
 * Holds a list of sign-in records and an int growUpSignIndication; the int defaults to 0 when
 * never set, and nothing here limits its range.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * QuerySignResult：字段为调用方读写的服务端 JSON 字段
 */
public class QuerySignResult implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The list is shared by reference with whoever set it.
     */
    private List<SignInfoBean> signInfo;

    private int growUpSignIndication;

    public List<SignInfoBean> getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(List<SignInfoBean> signInfo) {
        this.signInfo = signInfo;
    }

    public int getGrowUpSignIndication() {
        return growUpSignIndication;
    }

    public void setGrowUpSignIndication(int growUpSignIndication) {
        this.growUpSignIndication = growUpSignIndication;
    }
}
