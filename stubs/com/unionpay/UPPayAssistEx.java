// Stand-in for UnionPay's payment entry (com.unionpay.UPPayAssistEx). Paying needs UnionPay's
// payment app and server, which this host doesn't have: the wallet counts as not installed, no
// device (SE) pay is offered, and a payment that is started never completes, so the order stays
// unpaid.
package com.unionpay;

import android.content.Context;
import android.util.Log;

public class UPPayAssistEx {
    private static final String TAG = "UPPayAssistEx";

    /** Result of a start call: the payment could not be started. */
    private static final int PAY_NOT_STARTED = -1;

    public static boolean checkWalletInstalled(Context context) {
        return false;
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Log.i(TAG, "UnionPay is not available; the order stays unpaid");
        return PAY_NOT_STARTED;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode,
            String seType) {
        Log.i(TAG, "UnionPay SE pay is not available; the order stays unpaid");
        return PAY_NOT_STARTED;
    }

    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        if (callback != null) {
            callback.onError(null, null, "not_supported", "no SE pay on this device");
        }
        return PAY_NOT_STARTED;
    }
}
