/*
 * Stand-in for the HMS pay kit's wallet query (com.huawei.hms.support.api.entity.pay.
 * HwWalletInfoRequest, Huawei SDK, not served).
 */
package com.huawei.hms.support.api.entity.pay;

public class HwWalletInfoRequest {
    private String merchantId;

    private String queryFlag;

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setQueryFlag(String queryFlag) {
        this.queryFlag = queryFlag;
    }
}
