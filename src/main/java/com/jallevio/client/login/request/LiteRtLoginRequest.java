/*
 * Holds a login parameter and a callback for a lightweight login request built on BaseRequest2;
 * the hooks beforeRequest, onSuccess and onFail are where the HTTP exchange is prepared and its
 * outcome handled.
 */
package com.jallevio.client.login.request;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import unnamed.BaseRequest2;
import unnamed.RequestCallback;
import com.jallevio.client.framework.callback.ILiteLoginCallBack;

/**
 * 极简登录
 */
public class LiteRtLoginRequest extends BaseRequest2 {
    /**
     * 延时
     */
    private static final int TIME_OUT = 10 * 1000;
    /**
     * 用于登录的参数
     */
    private String rt;
    /**
     * 接口
     */
    private ILiteLoginCallBack liteLoginCallBack;

    /**
     * @param rt                 用于登录的参数
     * @param liteLoginCallBack callback
     */
    public LiteRtLoginRequest(String rt, ILiteLoginCallBack liteLoginCallBack) {
        this.rt = rt;
        this.liteLoginCallBack = liteLoginCallBack;
    }

    @Override
    public native boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback);

    @Override
    public native void onSuccess(HttpResponse httpResponse);

    @Override
    public native void onFail(int statusCode, Object obj);

}
