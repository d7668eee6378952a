/*
 * Carries a group membership check result: a code, a success flag and a result flag.
 */
package com.huawei.jallevio.data.bean.product;

public class QueryUserInGroupBean {
    private String code;

    private boolean success;

    private boolean resultFlag;

    public String getCode() {
        return this.code;
    }

    /**
     * Both flags are primitive booleans and default to false, so an unset result and an explicit
     * false look the same.
     */
    public boolean isResultFlag() {
        return this.resultFlag;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setResultFlag(boolean resultFlag) {
        this.resultFlag = resultFlag;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
