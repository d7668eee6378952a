package com.huawei.hms.aggrpay;

import com.huawei.hms.aggrpay.entity.ContractResult;
import com.huawei.hms.aggrpay.entity.PayResult;
import com.huawei.hms.aggrpay.entity.PaymentInfo;

/**
 * Used for AggrPayClient.
 */
public interface AggrPayClient {
    /**
     * api check whether env is support.
     *
     * @return true if support.
     */
    boolean isEnvSupported();

    /**
     * convergence unified api.
     *
     * @param orderInfo order information.
     * @return result.
     */
    PayResult pay(String orderInfo);

    /**
     * signContract
     *
     * @param contractRequest contractRequest
     * @return result
     */
    ContractResult signContract(String contractRequest);

    /**
     * carPay
     *
     * @param carPayRequest carPayRequest
     * @return result
     */
    PayResult carPay(String carPayRequest);

    /**
     * combinedPay
     *
     * @param combinedRequest combinedRequest
     * @return result
     */
    PayResult combinedPay(String combinedRequest);

    /**
     * cashierPicker
     *
     * @param cashierPickerRequest cashierPickerRequest
     * @return result
     */
    PayResult cashierPicker(PaymentInfo cashierPickerRequest);

    /**
     * requestPayment
     *
     * @param requestPayment requestPayment
     * @param type requestPayment type
     * @return result
     */
    PayResult requestPayment(String requestPayment, String type);
}
