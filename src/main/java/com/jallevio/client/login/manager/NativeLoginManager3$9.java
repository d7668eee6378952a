/*
 * ILiteLoginCallBack bound to a NativeLoginManager3 owner. It has two exits: postResult receives a
 * ResponseBean, and onError receives a code and a response string.
 */
package com.jallevio.client.login.manager;

import com.jallevio.client.common.entities.ResponseBean;

import com.jallevio.client.framework.callback.ILiteLoginCallBack;

class NativeLoginManager3$9 implements ILiteLoginCallBack {
    public final NativeLoginManager3 owner;

    @Override
    public native void postResult(ResponseBean responseBean);

    @Override
    public native void onError(String code, String response);

    public NativeLoginManager3$9(NativeLoginManager3 owner) {
        this.owner = owner;
    }
}
