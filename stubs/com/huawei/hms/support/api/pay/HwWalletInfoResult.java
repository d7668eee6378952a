/*
 * Stand-in for the HMS pay kit's wallet query answer (com.huawei.hms.support.api.pay.
 * HwWalletInfoResult, Huawei SDK, not served): the wallet data as JSON text, or none.
 */
package com.huawei.hms.support.api.pay;

import android.app.PendingIntent;

public class HwWalletInfoResult {
    private final String result;

    private final PendingIntent pindingIntent;

    public HwWalletInfoResult(String result, PendingIntent pindingIntent) {
        this.result = result;
        this.pindingIntent = pindingIntent;
    }

    public String getResult() {
        return result;
    }

    public PendingIntent getPindingIntent() {
        return pindingIntent;
    }
}
