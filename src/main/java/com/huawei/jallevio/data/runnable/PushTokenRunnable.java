/*
 * Registers the stored push token with a push endpoint by POST and records in preferences whether
 * that registration failed, under "record_push_token_map_failed". getData calls getHttpData and
 * interprets the result. Nothing is posted on the EventBus, so the preference flag is the only
 * outcome other code can observe. Each request reads the token from preferences again, so a retry
 * sends whatever token is stored at that moment.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.jallevio.client.framework.bean.PushTokenResult;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class PushTokenRunnable extends BaseRunnable {
    private static final String TAG = "PushTokenRunnable";

    /**
     * The response code that triggers one immediate retry, with no delay between the attempts.
     */
    private static final String CODE_RETRY = "2001";

    public PushTokenRunnable(Context context) {
        super(context, "https://push.shop.example/push/recordTokenV1.json");
    }

    /**
     * A success clears the failure flag, and a null result or a failure code sets it. Code 2001
     * triggers exactly one more attempt, whose result sets or clears the flag.
     */
    @Override
    public void getData() {
        PushTokenResult result = getHttpData();
        if (result != null) {
            if (result.isSuccess()) {
                spManager.saveBoolean("record_push_token_map_failed", false);
            }
            else if (CODE_RETRY.equals(result.getCode())) {
                PushTokenResult retryResult = getHttpData();
                // The retry's code is not examined, so a second 2001 counts as a failure rather
                // than causing another attempt.
                spManager.saveBoolean("record_push_token_map_failed", retryResult == null || !retryResult.isSuccess());
            }
            else {
                spManager.saveBoolean("record_push_token_map_failed", true);
            }
        }
        else {
            spManager.saveBoolean("record_push_token_map_failed", true);
        }
    }

    private PushTokenResult getHttpData() {
        PushTokenResult result = null;
        String clzName = Utils.getCallerClazzName(TAG);
        // Set before every attempt, including the retry, because each call to getHttpData sends a
        // new request.
        CSRFConextHolder.setNeedCsrfToken(true);
        String json = BaseHttpManager.synPost(getRequestParams(), false, true,
                String.class, clzName);
        if (!TextUtils.isEmpty(json)) {
            try {
                result = gson.fromJson(json, PushTokenResult.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return result;
    }

    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams(url, new SslParamsBuilder(),
                null, null);
        // An empty string is sent when no token has been stored; the versionCode that follows is a
        // fixed value.
        params.addParameter("token",
                spManager.getString("pushToken", ""));
        params.addParameter("versionCode",
                "490");
        Utils.initCookies(context, params);
        return params;
    }
}
