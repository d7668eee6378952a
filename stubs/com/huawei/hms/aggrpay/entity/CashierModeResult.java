/*
 * Stand-in for the aggregate pay kit's cashier answer (com.huawei.hms.aggrpay.entity.CashierModeResult,
 * Huawei SDK, not served; the rest of the kit is in the tree): the intent that opens the cashier.
 */
package com.huawei.hms.aggrpay.entity;

import android.content.Intent;

public class CashierModeResult {
    private final Intent intent;

    public CashierModeResult(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
