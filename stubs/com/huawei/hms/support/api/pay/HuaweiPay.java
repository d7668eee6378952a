/*
 * Stand-in for the HMS pay kit (com.huawei.hms.support.api.pay.HuaweiPay, Huawei SDK, not served).
 * No pay service runs here: every call answers "not available" (no wallet data, no wallet screen),
 * so nothing is ever paid.
 */
package com.huawei.hms.support.api.pay;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.api.entity.pay.HwWalletInfoRequest;

public class HuaweiPay {
    public static final Scope SCOPE_IAP_QUERY_WALLETINFO = new Scope("pay.walletinfo");

    public static final PayApi HuaweiPayApi = new PayApi();

    public static class PayApi {
        public PendingResult<HwWalletInfoResult> queryWalletInfo(HuaweiApiClient client, HwWalletInfoRequest request) {
            return new PendingResult<>(new HwWalletInfoResult(null, null));
        }

        public PendingResult<GetWalletUiIntentResult> getWalletUiIntent(HuaweiApiClient client, int type) {
            return new PendingResult<>(new GetWalletUiIntentResult(null));
        }
    }
}
