/*
 * Stand-in for the aggregate pay kit's activity client (com.huawei.hms.aggrpay.ActivityPayClient,
 * Huawei SDK, not served; the rest of the kit is in the tree). No pay service runs here: the
 * environment is reported as unsupported and every payment or contract answers "not available",
 * so nothing is ever paid.
 */
package com.huawei.hms.aggrpay;

import android.app.Activity;

import com.huawei.hms.aggrpay.entity.ContractResult;
import com.huawei.hms.aggrpay.entity.PayResult;
import com.huawei.hms.aggrpay.entity.PaymentInfo;

public class ActivityPayClient implements AggrPayClient {
    /** Return code of every answer: the pay service is not available. */
    public static final String NOT_AVAILABLE = "-1";

    private static final String NOT_AVAILABLE_MSG = "pay service not available";

    private final Activity activity;

    public ActivityPayClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isEnvSupported() {
        return false;
    }

    @Override
    public PayResult pay(String orderInfo) {
        return notAvailable();
    }

    @Override
    public ContractResult signContract(String contractRequest) {
        ContractResult result = new ContractResult();
        result.setReturnCode(NOT_AVAILABLE);
        result.setReturnMsg(NOT_AVAILABLE_MSG);
        return result;
    }

    @Override
    public PayResult carPay(String carPayRequest) {
        return notAvailable();
    }

    @Override
    public PayResult combinedPay(String combinedRequest) {
        return notAvailable();
    }

    @Override
    public PayResult cashierPicker(PaymentInfo cashierPickerRequest) {
        return notAvailable();
    }

    @Override
    public PayResult requestPayment(String requestPayment, String type) {
        return notAvailable();
    }

    private static PayResult notAvailable() {
        PayResult result = new PayResult();
        result.setReturnCode(NOT_AVAILABLE);
        result.setReturnMsg(NOT_AVAILABLE_MSG);
        return result;
    }
}
