/*
 * Sends a sign request for two fixed agreement entries to a terms endpoint and reports success
 * through a SignOver callback. getData runs getHttpsData, which posts the form built by
 * getRequestParams. That form carries the service name, the access token given to the constructor,
 * and the JSON from getRequest under the "request" key. A successful reply is stored as a
 * shared-preference flag before the callback fires, so the flag is already set when onSignOver
 * runs.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.huawei.jallevio.data.bean.SignInfo;
import com.huawei.jallevio.data.callback.SignOver;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.SharedPerformanceManager;
import com.huawei.jallevio.data.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 声明后请求
 *
 */
public class SignRunnable extends BaseRunnable {
    /**
     * 日志TAG
     */
    public static final String TAG = "SignRunnable";

    /**
     * Replaced in the constructor by the caller's token, which is sent unchanged as the
     * access_token parameter.
     */
    private String mAccessToken = "";

    private SignOver mSignOver;
    /**
     * Never reassigned, so both entries built in getRequest always carry true as their agree
     * value.
     */
    private Boolean isAgree = true;

    /**
     * 构造函数
     * @param context
     * @param mAccessToken
     * @param mSignOver
     */
    public SignRunnable(Context context, String mAccessToken, SignOver mSignOver) {
        super(context, "https://terms.cloud.example/agreementservice/user");
        this.mAccessToken = mAccessToken;
        // Must be non-null whenever the server can answer with errorCode 0, because getData calls
        // it without a check.
        this.mSignOver = mSignOver;
    }

    /**
     * Only an errorCode of 0 stores "sign_result" as true and then calls onSignOver. A null body, a
     * missing errorCode, any other code or unparsable JSON ends without calling onSignOver; only the
     * JSON error is logged.
     */
    @Override
    public void getData() {
        // errorCode为0代表成功
        String strData = getHttpsData();
        if (strData != null) {
            try {
                JSONObject jsonObject = new JSONObject(strData);
                if (jsonObject.has("errorCode")) {
                    int resultCode = jsonObject.getInt("errorCode");
                    if (resultCode == 0) {
                        // 存入缓存
                        SharedPerformanceManager.newInstance(context).saveBoolean("sign_result", true);
                        mSignOver.onSignOver();
                    }
                }
            } catch (JSONException exception) {
                Logger.w(TAG, exception.getMessage());
            }
        }

    }

    /**
     * 获取数据
     *
     * @return 返回结果
     */
    private String getHttpsData() {
        String strData;
        String callerClazzName = Utils.getCallerClazzName(TAG);

        // The raw reply body comes back as a String, and getData skips all parsing when it is
        // null.
        strData = BaseHttpManager.synPost(getRequestParams(), false, false, String.class, callerClazzName);
        Logger.i(TAG, "返回结果" + strData);
        return strData;
    }

    private RequestParams getRequestParams() {
        // The url here is the fixed endpoint passed to the super constructor.
        RequestParams params = new RequestParams(url, new SslParamsBuilder(), null, null);
        Logger.i(TAG, "url " + url);
        params.addParameter("nsp_svc", "as.user.sign");
        params.addParameter("access_token", mAccessToken);
        String reqJson = getRequest();
        Logger.i(TAG, reqJson.toString());
        params.addParameter("request", reqJson);
        return params;
    }

    private String getRequest() {
        List<SignInfo> signInfo = new ArrayList<>();
        SignInfo testDot1 = new SignInfo(134, "cn", 0, "zh_cn", isAgree);
        SignInfo testDot2 = new SignInfo(10023, "cn", 0, "zh_cn", isAgree);
        signInfo.add(testDot1);
        signInfo.add(testDot2);
        ArrayMap<String, List<SignInfo>> maps = new ArrayMap<>();
        maps.put("signInfo", signInfo);
        // Serialises as an object with the single key signInfo holding both SignInfo objects in
        // the order they were added, the one built with 134 first and the one with 10023 second.
        return gson.toJson(maps);
    }
}
