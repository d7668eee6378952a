// Stand-in for the old HwID account SDK com.huawei.cloudservice.CloudRequestHandler: told how an
// account request ends.
package com.huawei.cloudservice;

import android.os.Bundle;

import com.huawei.hwid.core.helper.handler.ErrorStatus;

public interface CloudRequestHandler {
    void onError(ErrorStatus errorStatus);

    void onFinish(Bundle result);
}
