/*
 * Implements the data component interface by handing each request to another object and passing
 * the asynchronous result back to the caller's callback or listener. Each method returns at once,
 * and results arrive later through anonymous RequestCallback instances. Those instances null-check
 * the caller's callback before forwarding anything. The class holds no fields, so calls share no
 * state and need no order.
 */
package com.huawei.jallevio.data;

import android.app.Activity;
import android.content.Context;

import com.huawei.jallevio.data.bean.mine.QueryRecommendConfigResp;
import com.huawei.jallevio.data.manager.PersonalizedRecommendManager;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.component.in.data.IComponentData;

import java.util.List;

import unnamed.RequestCallback;
import unnamed.SingleSystemConfigRequest;
import unnamed.RequestSender;
import unnamed.AppUtils2;

public class ComponentDataIn implements IComponentData {
    /**
     * Does nothing, since the class has no fields to set up.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void getSystemConfigValue(List<String> keys, Callback callback) {
        // Builds a config request for the given keys and attaches a callback that passes the
        // SystemConfig, or the error code and text, straight through unchanged. With a null
        // callback the request is still sent, but its result is dropped.
        SingleSystemConfigRequest request = new SingleSystemConfigRequest();
        request.setKeys(keys);
        RequestSender.attachCallback(request, new RequestCallback<SystemConfig>() {
            @Override
            public void onSuccess(SystemConfig data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int errorCode, String errorStr) {
                if (callback != null) {
                    callback.onFail(errorCode, errorStr);
                }
            }
        });
    }

    @Override
    public void getRecommendConfig(Context context, final CallBackListener<Boolean> listener) {
        // With a null context nothing is requested and the listener is never called, so a caller
        // waiting on it gets no answer.
        if (context == null) {
            return;
        }

        PersonalizedRecommendManager.getInstance().queryRecommendConfig(new RequestCallback<QueryRecommendConfigResp>() {
            @Override
            public void onSuccess(QueryRecommendConfigResp data) {
                if (listener != null) {
                    // A null response counts as enabled. A flag of 0 or 2, for example, gives
                    // false.
                    boolean personaliseEnable = data == null || data.getAdsFlag() == -1 || data.getAdsFlag() == 1;//为-1或1时，表示展示个性化商品
                    listener.listener(personaliseEnable);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (listener != null) {
                    // Any failure reports false, so the caller cannot tell a failed query from
                    // personalisation being off.
                    listener.listener(false);
                }
            }

        });
    }

    @Override
    public void initAppRestart(Activity context) {
        // Restarting is left wholly to the helper; this method adds no checks of its own.
        AppUtils2.resetAppState(context);
    }
}
