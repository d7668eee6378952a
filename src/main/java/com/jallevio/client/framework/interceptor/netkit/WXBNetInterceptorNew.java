/*
 * Answers every request locally while the app has been in the background for more than three
 * minutes. It returns a 404 with the message "Network is closed" and an empty text body; otherwise
 * the request passes through unchanged.
 */
package com.jallevio.client.framework.interceptor.netkit;

import com.android.logmaker.LogMaker;
import com.huawei.hms.framework.network.restclient.proxy.new2old.ResponseImp;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.ResponseBodyProviders;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.io.IOException;

public class WXBNetInterceptorNew extends Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain == null) {
            return null;
        }
        // 3*60*1000L is 180000 ms.
        if (JallevioFrameworkApplication.getInstance().isAppInBackground(3*60*1000L)) {
            LogMaker.Companion.info("WXBNetInterceptorNew", "WXBNetInterceptorNew app is background running more than 3Mins");
            ResponseBody body = ResponseBodyProviders.create(MediaType.parse("text"), "");
            // Built without the request or the chain, so nothing reaches the network.
            Response response = new ResponseImp.Builder()
                    .body(body)
                    .code(404)
                    .message("Network is closed")
                    .build();
            return response;
        }

        return chain.proceed(chain.request());
    }
}
