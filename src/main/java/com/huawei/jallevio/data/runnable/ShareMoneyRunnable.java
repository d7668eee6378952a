/*
 * Requests the share-money configuration for one uid and posts it to the default EventBus.
 * getHttpUrl builds request params with version, uid and cookies from the context. getHttpData
 * sends them through BaseHttpManager.getRequest and parses the reply with the inherited gson.
 * Errors from the request are caught as Throwable and logged. Any failure, empty reply or parse
 * error therefore ends in null, and getData then posts an empty response object instead.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class ShareMoneyRunnable extends BaseRunnable {
    private static final String TAG = "ShareMoneyRunnable";
    /**
     * Set once in the constructor and sent as the uid query parameter.
     */
    private String uid;

    public ShareMoneyRunnable(Context context, String uid) {
        super(context, "https://mw.shop.example/shop/share/shareMoneyConfig.json");
        this.uid = uid;
    }

    @Override
    public void getData() {
        ShareMoneyConfigRsp shareMoneyConfigRsp = getHttpData();
        if (shareMoneyConfigRsp == null) {
            shareMoneyConfigRsp = new ShareMoneyConfigRsp();
        }
        EventBus.getDefault().post(shareMoneyConfigRsp);
    }

    private ShareMoneyConfigRsp getHttpData() {
        String json = null;
        ShareMoneyConfigRsp shareMoneyConfigRsp = null;
        RequestParams requestParams = getHttpUrl();
        try {
            String caller = Utils.getCallerClazzName(TAG);
            json = BaseHttpManager.getRequest(requestParams, String.class, caller);
        } catch (Throwable e) {
            Logger.e(TAG, "Throwable " + e.toString());
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = this.gson;
                shareMoneyConfigRsp = !(gson instanceof Gson)
                        ? gson.fromJson(json, ShareMoneyConfigRsp.class)
                        : NBSGsonInstrumentation.fromJson(gson, json, ShareMoneyConfigRsp.class);
            } catch (JsonSyntaxException e) {
                // A parse failure leaves the result null, so getData posts an empty response.
                Logger.e(TAG, "CartMarginRunnable error");
            }
        }
        return shareMoneyConfigRsp;
    }

    private RequestParams getHttpUrl() {
        RequestParams requestParams = new RequestParams(url);
        requestParams.addParameter("version", "1.0");
        requestParams.addParameter("uid", uid);
        // Cookies are attached after the query parameters and go with the GET made by getRequest.
        Utils.initCookies(context, requestParams);
        return requestParams;
    }
}
