/*
 * Sends the user's choice about receiving sales information by SMS and email to the server and
 * logs whether it succeeded. getData calls getHttpData, which enables the CSRF token flag, posts
 * the form built by getPostParams synchronously and parses the JSON reply with the inherited gson.
 * Nothing is posted to the event bus, so the outcome shows only in the log. The boolean given to
 * the constructor sets both channels to the same value.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.SetSaleInfoRcvCfgEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class SetSaleInfoRcvCfgRunnable extends BaseRunnable{
    private static final String TAG = "SetSaleInfoRcvCfgRunnable";
    private static final String VALUE_AGREE = "1";
    private static final String VALUE_NOT_AGREE = "0";
    /**
     * Fixed at construction: true is sent as "1" and false as "0" for both channels.
     */
    private boolean hasCheck;
    public SetSaleInfoRcvCfgRunnable(Context context, boolean hascheck) {
        super(context, "https://mw.shop.example/saleInfo/setSaleInfoRcvCfg.json");
        this.hasCheck = hascheck;
    }

    @Override
    public void getData() {
        SetSaleInfoRcvCfgEntity setSaleInfoRcvCfgEntity = getHttpData();
        // A null entity (empty reply or parse failure) and a reply whose isSuccess is false both
        // take the error branch.
        if (setSaleInfoRcvCfgEntity != null && setSaleInfoRcvCfgEntity.isSuccess()) {
            Logger.i(TAG,"SetSaleInfoRcvCfg success");
        }else{
            Logger.i(TAG,"SetSaleInfoRcvCfg error");

        }
    }

    private SetSaleInfoRcvCfgEntity getHttpData() {
        SetSaleInfoRcvCfgEntity setSaleInfoRcvCfgEntity = null;
        final String caller = Utils.getCallerClazzName(TAG);
        CSRFConextHolder.setNeedCsrfToken(true);
        String json = BaseHttpManager.synPost(getPostParams(),false,false,String.class,caller);
        Logger.i(TAG,"json = " + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = this.gson;
                setSaleInfoRcvCfgEntity = !(gson instanceof Gson)
                        ? gson.fromJson(json, SetSaleInfoRcvCfgEntity.class)
                        : NBSGsonInstrumentation.fromJson(gson, json, SetSaleInfoRcvCfgEntity.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG,"JsonSyntaxException = " + e.toString());
            }
        }
        return setSaleInfoRcvCfgEntity;
    }


    private RequestParams getPostParams() {
        // One status feeds both body parameters; for example, hasCheck true gives sendSms=1 and
        // sendEmail=1, and the two cannot be set separately.
        String status = hasCheck ? VALUE_AGREE : VALUE_NOT_AGREE;
        RequestParams params = new RequestParams(url, new SslParamsBuilder(), null, null);
        params.addBodyParameter("sendSms", status);
        params.addBodyParameter("sendEmail", status);
        // Cookies from the context are copied onto the params after the body fields, just before
        // they go to synPost.
        Utils.initCookies(context, params);
        return params;
    }
}
