// Stand-in for the Petal Pay prepay SDK's com.huawei.petalpayprepaysdk.PayManager: checks that the
// wallet app is there for a pay, and takes each pay's result. The wallet's own level can't be read
// without the wallet, so an installed wallet counts as ready; the result is logged, nobody here
// observes it.
package com.huawei.petalpayprepaysdk;

import android.content.Context;

public class PayManager {
    private static final String WALLET_PACKAGE = "com.huawei.wallet";

    public WalletStatus checkWalletStatus(Context context, int requireLevel) {
        if (context == null) {
            return WalletStatus.INNER_ERROR;
        }
        if (!PayLogger.isPackageInstalled(context, WALLET_PACKAGE)) {
            return WalletStatus.NOT_INSTALLED;
        }
        return WalletStatus.READY;
    }

    public void notifyResult(String observerKey, Object result) {
        PayLogger.log("notifyResult " + observerKey + " " + result, false);
    }

    public enum WalletStatus {
        READY, NOT_INSTALLED, NEED_UPDATE, SDK_VERSION_LOW_ERROR, INNER_ERROR
    }

    public static class Holder {
        public static final PayManager INSTANCE = new PayManager();
    }
}
