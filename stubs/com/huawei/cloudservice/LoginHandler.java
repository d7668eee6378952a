// Stand-in for the old HwID account SDK com.huawei.cloudservice.LoginHandler: told how an account
// sign-in ends.
package com.huawei.cloudservice;

import com.huawei.hwid.core.helper.handler.ErrorStatus;

public interface LoginHandler {
    void onError(ErrorStatus errorStatus);

    void onFinish(CloudAccount[] accounts);

    void onLogin(CloudAccount[] accounts, int index);

    void onLogout(CloudAccount[] accounts, int index);
}
