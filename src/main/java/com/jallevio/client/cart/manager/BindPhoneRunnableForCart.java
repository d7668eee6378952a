/*
 * Sends one blocking GET to a given URL with the application's cookies and reports the outcome as
 * a BindPhoneSession event on the default EventBus. run fetches the reply, then doResult reads its
 * boolean "success" field. An empty reply, a missing field or unparsable JSON all yield a session
 * with false, so subscribers receive exactly one event per run in every case.
 */
package com.jallevio.client.cart.manager;

import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号线程类
 *
 */
public class BindPhoneRunnableForCart implements Runnable {
    private final static String TAG = "BindPhoneRunnableForCart";
    /**
     * requestUrl
     */
    private String requestUrl;

    /**
     * BindPhoneRunnableForCart
     *
     * @param url url
     */
    public BindPhoneRunnableForCart(String url) {
        this.requestUrl = url;
    }

    @SuppressWarnings("null")
    private void doResult(String response) {
        boolean isSuccess = false;
        // An empty or null reply skips parsing, and isSuccess stays false.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("success")) {
                    isSuccess = jsonObject.getBoolean("success");
                }
                // Reached only when the reply parsed as JSON, so a malformed reply is logged
                // through the error branch instead.
                Logger.i(TAG, "result " + response);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        // Posting sits outside the try block, so a JSONException still delivers a failed session
        // rather than leaving listeners waiting.
        EventBus.getDefault().post(new BindPhoneSession(isSuccess));
    }

    @Override
    public void run() {
        // Cookies are read from the application instance on each run, so the request carries the
        // session state current at that moment.
        Map<String, String> cookies = Utils.getCookies(JallevioFrameworkApplication.getInstance());

        String tag = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(requestUrl, cookies, null,
                String.class, false, true, tag);
        this.doResult(result);
    }
}
