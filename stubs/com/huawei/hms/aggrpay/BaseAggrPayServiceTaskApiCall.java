/*
 * Stand-in for the aggregate pay kit's service call base (com.huawei.hms.aggrpay.
 * BaseAggrPayServiceTaskApiCall, Huawei SDK, not served; the rest of the kit is in the tree): one
 * named kit call with its JSON request; a subclass turns a successful answer into its result.
 */
package com.huawei.hms.aggrpay;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ResponseErrorCode;

public abstract class BaseAggrPayServiceTaskApiCall<C extends BaseHmsClient, R> {
    private final String apiName;

    private final String sdkName;

    private final String json;

    private int apiLevel;

    protected BaseAggrPayServiceTaskApiCall(String apiName, String sdkName, String json) {
        this.apiName = apiName;
        this.sdkName = sdkName;
        this.json = json;
    }

    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public abstract void dealSuccess(TaskCompletionSource<R> completionSource, ResponseErrorCode responseErrorCode,
        String resolution);
}
