/*
 * Holds a binding-info query result: an integer bind type, an employee number and a redirect URL,
 * with plain accessors and no logic.
 */
package com.huawei.jallevio.data.bean.mine;

public class QueryEepBindInfoResp {
    private int bindType;
    private String employeeNum;
    private String redirectUrl;

    /**
     * bindType is a primitive int, so an absent value reads as 0.
     */
    public int getBindType() {
        return bindType;
    }

    public String getEmployeeNum() {
        return employeeNum;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setEmployeeNum(String employeeNum) {
        this.employeeNum = employeeNum;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
