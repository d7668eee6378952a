/*
 * Voucher result holding a result code, balance and info as strings, exposed through getters only.
 */
package com.huawei.zhixuan.vmalldata.network.response;

public class VoucherResponse {
    private String resultCode;
    private String balanceAmount;
    private String info;

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getInfo() {
        return info;
    }

    public String getResultCode() {
        return resultCode;
    }

}
