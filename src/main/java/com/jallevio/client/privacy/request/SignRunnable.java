/*
 * Records the user's agreement to both the user protocol and the privacy statement by posting to
 * the agreement URL with service "as.user.sign". getData calls getHttpsData, which runs the
 * request from buildHttpRequest; that method adds the token and the JSON body from buildSignBody.
 * Only a reply whose errorCode is 0 stores sign_result true and calls onSignOver on the callback.
 */
package com.jallevio.client.privacy.request;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.bean.SignInfo;
import com.huawei.jallevio.data.callback.SignOver;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.BaseConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignRunnable extends BaseRunnable {
    public String accessToken;
    public SignOver callback;

    /**
     * The same value is sent for both agreements; it must be set before the request is built,
     * because buildSignBody reads it at that point.
     */
    public Boolean agree = true;

    public SignRunnable(Context context, String accessToken, SignOver callback) {
        super(context, URLConstants.getUserAgreementUrl());
        this.accessToken = accessToken;
        this.callback = callback;
    }

    /**
     * Returns an empty string when execute returns null; that string then fails JSON parsing in
     * getData and is only logged.
     */
    public final String getHttpsData() {
        String text = "";
        HttpResponse response = HttpManager.execute(this.buildHttpRequest(url));
        LogMaker.Companion.info("SignRunnable", "getHttpsData");
        if (response != null) {
            text = response.getText();
        }
        return text;
    }

    /**
     * Both entries share country "cn", the value 0 and language "zh_cn", and differ only in
     * agreement type.
     */
    public final String buildSignBody() {
        List<SignInfo> signInfo = new ArrayList<>();
        SignInfo serviceInfo = new SignInfo(BaseConstants.protocolTypeCode,
                "cn",
                0,
                "zh_cn",
                agree);
        SignInfo privacyInfo = new SignInfo(BaseConstants.privacyStatementCode,
                "cn",
                0,
                "zh_cn",
                agree);
        signInfo.add(serviceInfo);
        signInfo.add(privacyInfo);

        // 签署接口
        ArrayMap<String, Object> signRequestTmp = new ArrayMap<>();
        signRequestTmp.put("signInfo", signInfo);
        // Uses the same client version format as the query request.
        signRequestTmp.put("clientVersion", "CP-GUIDE-APK " + DeviceUtils.getVersionName(JallevioFrameworkApplication.getInstance()));
        return gson.toJson(signRequestTmp);
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        super.buildHttpRequest(url);
        String signRequest = buildSignBody();
        mHttpRequest.addParam("nsp_svc", "as.user.sign").addParam("access_token", accessToken).addParam("request", signRequest);
        return mHttpRequest;
    }

    @Override
    public void getData() {
        String result = getHttpsData();
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("errorCode")) {
                    int errorCode = jsonObject.getInt("errorCode");
                    // A missing or non-zero errorCode ends quietly, without storing anything and
                    // without calling the callback.
                    if (errorCode == 0) {
                        SharedPerformanceManager.getInstance(context).putBoolean("sign_result", true);
                        callback.onSignOver();
                    }
                }
            } catch (JSONException e) {
                // A parse failure is logged, the callback is not called and sign_result is left
                // unchanged.
                LogMaker.Companion.warn("SignRunnable", "JSONException");
            }
        }
    }
}
