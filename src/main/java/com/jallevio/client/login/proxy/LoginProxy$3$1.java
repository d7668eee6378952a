/*
 * Boolean callback bound to an outer LoginProxy$3 instance, whose native listener method processes
 * the result.
 */
package com.jallevio.client.login.proxy;

import com.jallevio.client.framework.service.callback.CallBackListener;

class LoginProxy$3$1 implements CallBackListener<Boolean> {
    public final LoginProxy$3 this$0;

    public LoginProxy$3$1(LoginProxy$3 outer) {
        this$0 = outer;
    }

    @Override
    public native void listener(Boolean isOK);
}
