package com.huawei.hms.aggrpay;

import android.content.Intent;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.aggrpay.entity.CashierModeResult;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HMSLog;

/**
 * Task API call for cashier mode payment.
 */
public class AggrCashierModePayTaskApiCall extends BaseAggrPayServiceTaskApiCall<AggrPayHmsClient, CashierModeResult> {
    /**
     * Constructor used to pass incoming parameters.
     *
     * @param apiName interface name.
     * @param sdkName SDK version name.
     * @param json interface parameter.
     */
    public AggrCashierModePayTaskApiCall(String apiName, String sdkName, String json) {
        super(apiName, sdkName, json);
        setApiLevel(3);
    }

    /**
     * Handles a successful response.
     *
     * @param completionSource task completion source
     * @param responseErrorCode response error code.
     * @param resolution response resolution info.
     */
    @Override
    public void dealSuccess(TaskCompletionSource<CashierModeResult> completionSource, ResponseErrorCode responseErrorCode,
        String resolution) {
        HMSLog.i("AggrCashierModePayTaskApiCall", "deal success");
        // instanceof is also false for a null parcelable, so only a non-null Intent produces a
        // result. Any other payload fails the task, even though the service reported success.
        if (responseErrorCode.getParcelable() instanceof Intent) {
            HMSLog.i("AggrCashierModePayTaskApiCall", "onResult, getParcelable is instance of Intent");
            Intent intent = (Intent) responseErrorCode.getParcelable();
            completionSource.setResult(new CashierModeResult(intent));
        } else {
            HMSLog.e("AggrCashierModePayTaskApiCall", "onResult, success but no intent");
            // Status -1 gives callers a failed task rather than a CashierModeResult built without
            // an Intent.
            completionSource.setException(new AggrPayApiException(new Status(-1)));
        }
    }
}
