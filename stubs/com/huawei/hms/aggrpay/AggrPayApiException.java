/*
 * Stand-in for the aggregate pay kit's failure (com.huawei.hms.aggrpay.AggrPayApiException, Huawei
 * SDK, not served; the rest of the kit is in the tree).
 */
package com.huawei.hms.aggrpay;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class AggrPayApiException extends ApiException {
    public AggrPayApiException(Status status) {
        super(status);
    }
}
