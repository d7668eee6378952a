/*
 * Sends the push token to the server and stores in preferences, under
 * record_push_token_map_failed, whether that failed. getData calls requestPushToken, which sends
 * the request from buildHttpRequest and parses the reply text into PushTokenResult. A success
 * clears the flag; code 2001 leads to one retry after a one-second pause whose outcome sets the
 * flag; any other code, or no parsable reply, sets it.
 */
package com.jallevio.client.framework.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.bean.PushTokenResult;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.JallevioDataUtils;

public class PushTokenRunnable extends BaseRunnable {
    public PushTokenRunnable(Context context) {
        super(context,URLConstants.rootUrl + "mcp/v1/message/recordPushToken");
    }

    @Override
    public void getData() {
        PushTokenResult pushTokenResult = requestPushToken();
        if (pushTokenResult != null) {
            if (pushTokenResult.isSuccess()) {
                spManager.putBoolean("record_push_token_map_failed", false);
            } else if ("2001".equals(pushTokenResult.getCode())) {
                try {
                    // If the sleep is interrupted, the retry is skipped and the flag keeps its
                    // earlier value.
                    Thread.sleep(1000);
                    PushTokenResult retryResult = requestPushToken();
                    spManager.putBoolean("record_push_token_map_failed", retryResult == null || !retryResult.isSuccess());
                } catch (InterruptedException e) {
                    LogMaker.Companion.info("PushTokenRunnable", "InterruptedException");
                }
            } else {
                LogMaker.Companion.error("","");
                spManager.putBoolean("record_push_token_map_failed", true);
            }
        } else {
            spManager.putBoolean("record_push_token_map_failed", true);
        }
    }

    public final PushTokenResult requestPushToken() {
        // A null response or empty body yields null, which getData treats as failure.
        HttpResponse httpResponse = HttpManager.execute(buildHttpRequest(url));
        String httpData = "";
        if (httpResponse != null) {
            httpData = httpResponse.getText();
        }

        if (!TextUtils.isEmpty(httpData)) {
            try {
                return gson.fromJson(httpData, PushTokenResult.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("PushTokenRunnable", "JsonSyntaxException getHttpData");
            }
        }
        return null;
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        super.buildHttpRequest(url);
        // The body is JSON holding the common parameters plus pushToken, whose value comes from
        // LoginUtils.getRefreshToken().
        mHttpRequest.setMimeType(MINEType.MIME_TYPE_JSON).
                addParams(JallevioDataUtils.getCommonParams())
                .addParam("pushToken", LoginUtils.getRefreshToken())
                .setStreaming(true);
        // Cookie headers are written into mHttpRequest here, because the request itself is passed
        // in.
        BaseUtils.getCookieHeaders(context, mHttpRequest, false);
        return mHttpRequest;
    }
}
