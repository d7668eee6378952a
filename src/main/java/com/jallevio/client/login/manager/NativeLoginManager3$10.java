/*
 * Boolean callback that keeps its NativeLoginManager3 owner for use when listener receives the
 * result.
 */
package com.jallevio.client.login.manager;

import com.jallevio.client.framework.service.callback.CallBackListener;

class NativeLoginManager3$10 implements CallBackListener<Boolean> {
    public final NativeLoginManager3 owner;

    @Override
    public native void listener(Boolean result);

    public NativeLoginManager3$10(NativeLoginManager3 owner) {
        this.owner = owner;
    }
}
