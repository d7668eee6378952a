/*
 * Checks a phone binding by sending a GET to requestUrl with the application's cookies and posting
 * a BindPhoneSession on the EventBus. analysisResult reads the boolean "success" field of the JSON
 * reply.
 */
package com.jallevio.client.product.manager;

import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneRunnable extends ProductInfoRunnable {
    private static final String TAG = "BindPhoneRunnable";
    private String requestUrl;

    public BindPhoneRunnable(ProductBasicManager productBasicManager, String requestUrl) {
        super(productBasicManager);
        this.requestUrl = requestUrl;
    }

    private void analysisResult(String result) {
        // Starts false, so an empty reply, a missing "success" key, invalid JSON or a non-boolean
        // value all report failure.
        boolean isSuccess = false;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsObject = new JSONObject(result);
                if (jsObject.has("success")) {
                    isSuccess = jsObject.getBoolean("success");
                }
                Logger.i(TAG, "result " + result);
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        // Posted once per run whatever the outcome, so subscribers always get an answer.
        EventBus.getDefault().post(new BindPhoneSession(isSuccess));
    }

    @Override
    public void run() {
        super.run();
        Map<String, String> cookieDatas = Utils.getCookies(JallevioApplication.getInstance());
        String reqId = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(requestUrl, cookieDatas, null, String.class, false, true, reqId);
        analysisResult(result);
    }
}
