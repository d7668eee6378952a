// Stand-in for the Petal Pay prepay SDK's com.huawei.petalpayprepaysdk.PayExecutor: asks the wallet's
// pay service to accept a pay request and hands its PayState to the handler under the pay type. A
// plain host has no wallet pay service, so the answer is always a refused PayState (unpaid).
package com.huawei.petalpayprepaysdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.huawei.petalpay.aidl.PayState;

public class PayExecutor {
    public static final String STATUS_SERVICE_UNAVAILABLE = "-1";

    public Handler handler;

    public void execute(Bundle extras, int payType, Handler replyHandler) {
        Handler target = replyHandler != null ? replyHandler : handler;
        if (target != null) {
            Message message = Message.obtain(target, payType, new PayState(STATUS_SERVICE_UNAVAILABLE, ""));
            target.sendMessage(message);
        }
    }

    public static class Holder {
        public static final PayExecutor INSTANCE = new PayExecutor();
    }
}
