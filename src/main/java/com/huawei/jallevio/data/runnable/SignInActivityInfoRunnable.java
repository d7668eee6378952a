/*
 * Signs in for a fixed activity code and posts the server's response to the default EventBus.
 * getRequestParams builds a request with a JSON body, the shared parameters from Utils and the
 * activity code. getHttpData enables the CSRF token flag, posts that request synchronously with a
 * SaveCookieCallback and parses the reply with the inherited gson. Only a parsed response is
 * posted. An empty reply or a parse failure leaves subscribers without any event.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.SignInResponse;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class SignInActivityInfoRunnable extends BaseRunnable {
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getName();

    public SignInActivityInfoRunnable(Context context) {
        super(context, URLConstants.MCP_URL + "ams/signIn/signIn");
    }

    @Override public void getData() {
        SignInResponse signInResponse = getHttpData();
        if (null != signInResponse) {
            EventBus.getDefault().post(signInResponse);
        }
    }

    private SignInResponse getHttpData() {
        CSRFConextHolder.setNeedCsrfToken(true);
        String json = BaseHttpManager.synPost(getRequestParams(), String.class, Utils.getCallerClazzName(TAG),
            new SaveCookieCallback(true, context));
        Logger.i(TAG, "SignInResponse " + json);
        SignInResponse signInResponse = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = this.gson;
                signInResponse = !(gson instanceof Gson)
                    ? gson.fromJson(json, SignInResponse.class)
                    : NBSGsonInstrumentation.fromJson(gson, json, SignInResponse.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        return signInResponse;
    }

    private RequestParams getRequestParams() {
        RequestParams requestParams = new RequestParams(url);
        // Set before any parameter is added, so the request sends them as JSON content rather than
        // as form fields.
        requestParams.setAsJsonContent(true);
        // The shared parameters from Utils are added first, and the activity code is added after
        // them.
        Utils.addRequestParams(requestParams);
        // The activity code is fixed in code, so every instance signs in to the same activity.
        requestParams.addParameter("activityCode", "S1812000050");
        return requestParams;
    }
}
