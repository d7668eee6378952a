// Stand-in for UnionPay's SE-pay query callback (com.unionpay.UPQuerySEPayInfoCallback).
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
