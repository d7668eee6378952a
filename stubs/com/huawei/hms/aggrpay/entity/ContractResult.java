/*
 * Stand-in for the aggregate pay kit's contract answer (com.huawei.hms.aggrpay.entity.ContractResult,
 * Huawei SDK, not served; the rest of the kit is in the tree): the return code and message of a
 * contract signing, like PayResult's.
 */
package com.huawei.hms.aggrpay.entity;

public class ContractResult {
    private String returnCode;

    private String returnMsg;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
