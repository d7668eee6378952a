// Stand-in for the Petal Pay prepay SDK's com.huawei.petalpayprepaysdk.entity.PayResult: the return code
// and message of a pay, as the wallet answers them in JSON.
package com.huawei.petalpayprepaysdk.entity;

public class PayResult {
    private String returnCode;

    private String returnMsg;

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    @Override
    public String toString() {
        return "PayResult{returnCode=" + returnCode + ", returnMsg=" + returnMsg + "}";
    }
}
