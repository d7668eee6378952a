/*
 * Plain holder for one order's return-check result: an order code, two flag strings, a result code
 * and a list of codes already applied.
 */
package com.jallevio.client.framework.bean;

import java.util.List;

/**
 * CheckRmaResultInfoBean
 *
 */
public class CheckRmaResultInfoBean {
    private String orderCode;
    /**
     * The flags are strings, not booleans, and this class fixes no set of allowed values.
     */
    private String rmaFlag;
    private String rmaAppliedFlag;
    private String resultCode;
    /**
     * The element type is a wildcard, so readers must cast each element. The list stays null, not
     * empty, until setAppliedRmaCodeList is called.
     */
    private List<?> appliedRmaCodeList;

    public List<?> getAppliedRmaCodeList() {
        return appliedRmaCodeList;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getRmaAppliedFlag() {
        return rmaAppliedFlag;
    }

    public String getRmaFlag() {
        return rmaFlag;
    }

    public void setAppliedRmaCodeList(List<?> appliedRmaCodeList) {
        this.appliedRmaCodeList = appliedRmaCodeList;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setRmaAppliedFlag(String rmaAppliedFlag) {
        this.rmaAppliedFlag = rmaAppliedFlag;
    }

    public void setRmaFlag(String rmaFlag) {
        this.rmaFlag = rmaFlag;
    }

}
