package com.jallevio.client.pay.fragment;

import com.huawei.jallevio.data.bean.OrderDetailEntity;
import unnamed.RequestCallback;

/**
 * Request callback carrying the last-order flag from its creator. Both callbacks ignore their
 * arguments.
 */
class PaySuccessfulActivity$9 implements RequestCallback<Object> {
    public final PaySuccessfulActivity activity;
    public final boolean ifLatszise;

    public PaySuccessfulActivity$9(PaySuccessfulActivity activity, boolean b) {
        this.activity = activity;
        this.ifLatszise = b;
    }

    public void onSuccess(Object obj) {
        if (obj instanceof OrderDetailEntity) {
            this.activity.parsePayOrderPointResp((OrderDetailEntity) obj, this.ifLatszise);
        }
    }

    public void onFail(int i, String str) {

    }
}
