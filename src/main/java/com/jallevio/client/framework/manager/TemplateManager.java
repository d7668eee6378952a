/*
 * Fetches a text template by its code. requestTemplate wraps a TipsTemplateRequest, hands its
 * request and callback to HttpManager.enqueue, and forwards the outcome to a CallBackInterface,
 * with null standing for failure. One shared instance is exposed through getInstance.
 */
package com.jallevio.client.framework.manager;

import com.huawei.jallevio.network.HttpManager;

import com.jallevio.client.framework.runnable.TipsTemplateRequest;
import com.jallevio.client.framework.service.callback.Callback;

import unnamed.LogManager;
import com.jallevio.client.framework.callback.CallBackInterface;

public class TemplateManager {

    public static final String COMPLAINT = "review_agreement_complaint_content";
    public static final String HOME_COUNTRY_ACCOUNT_TIPS = "HOME_COUNTRY_ACCOUNT_TIPS";
    private static final String TAG = "TemplateManager";

    public void requestTemplate(final String templateCode, final CallBackInterface<String> callback) {

        TipsTemplateRequest request = new TipsTemplateRequest();
        request.setPlaceholderValue(templateCode);
        request.setRequestCallback(new Callback<String>() {
            @Override
            public void onFail(int id, String result) {
                LogManager.getHomeLog().logError(TAG, "getWebViewContent failed code=" + id);
                // Failure is reported as onNext(null), so callers must treat null as "no
                // template"; the error id only reaches the log.
                callback.onNext(null);
            }

            @Override
            public void onSuccess(String result) {
                callback.onNext(result);
            }
        });
        HttpManager.enqueue(request.getHttpRequest(), request.getHttpCallback());

    }

    private TemplateManager() {
    }

    public static TemplateManager getInstance() {
        // Singleton.INSTANCE is created when the nested class is first initialized, not when
        // TemplateManager itself loads.
        return Singleton.INSTANCE;
    }

    public static class Singleton {
        public static final TemplateManager INSTANCE = new TemplateManager();

        private Singleton() {
        }
    }
}
