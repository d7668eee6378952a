/*
 * Stand-in for the HMS pay kit's wallet screen answer (com.huawei.hms.support.api.pay.
 * GetWalletUiIntentResult, Huawei SDK, not served): the intent that opens the wallet, or none.
 */
package com.huawei.hms.support.api.pay;

import android.app.PendingIntent;

public class GetWalletUiIntentResult {
    private final PendingIntent pindingIntent;

    public GetWalletUiIntentResult(PendingIntent pindingIntent) {
        this.pindingIntent = pindingIntent;
    }

    public PendingIntent getPindingIntent() {
        return pindingIntent;
    }
}
