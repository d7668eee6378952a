/*
 * Records the device's push token for the signed-in account with a POST, repeating the request
 * once when the server answers with code 2001. The request carries the user id, auth token, site
 * id and device data from the CloudAccount, the token stored under pushToken, and the stored
 * cookies. context, url, spManager and gson are inherited from BaseRunnable.
 */
package com.jallevio.client.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.huawei.cloudservice.CloudAccount;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.bean.PushTokenResult;

import org.xutils.http.RequestParams;

public class PushTokenRunnable extends BaseRunnable {
    private static final String TAG = "PushTokenRunnable";
    private CloudAccount mAccount;
    private static final String CODE_RETRY = "2001";


    public PushTokenRunnable(Context context, CloudAccount mAccount) {
        super(context, "https://mw.shop.example/push/recordToken.json");
        this.mAccount = mAccount;
    }

    @Override
    public void getData() {
        PushTokenResult pushTokenResult = getHttpData();
        // A null result (empty body or bad JSON) or a success ends here. Only a failure carrying
        // code 2001 triggers the second POST, so at most two requests are sent.
        if (pushTokenResult != null && !pushTokenResult.isSuccess()) {
            String code = pushTokenResult.getCode();
            if (CODE_RETRY.equals(code)) {
                pushTokenResult = getHttpData();
            }
        }
    }

    private PushTokenResult getHttpData() {
        PushTokenResult pushTokenResult = null;
        String requestTag = Utils.getCallerClazzName(TAG);

        String json = BaseHttpManager.synPost(getRequestParams(),false, true, String.class, requestTag);
        if (!TextUtils.isEmpty(json)) {
            try {
                // A JsonSyntaxException is only logged and leaves the result null.
                pushTokenResult = gson.fromJson(json,
                        PushTokenResult.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return pushTokenResult;
    }

    private RequestParams getRequestParams() {
        // mAccount must be non-null, since every account field is read from it. A missing
        // pushToken is sent as an empty string.
        RequestParams params = new RequestParams(url, new SslParamsBuilder(), null, null);
        params.addParameter("userId",
                mAccount.getAccountInfo().getString("userId"));
        params.addParameter("token",spManager.getString("pushToken",""));
        params.addParameter("versionCode","310");
        params.addParameter("st",mAccount.getAuthToken());
        params.addParameter("siteID",String.valueOf(mAccount.getSiteId()));
        params.addParameter("appID","com.jallevio.client");
        params.addParameter("deviceid",mAccount.getDeviceId());
        params.addParameter("devicetype",mAccount.getDeviceType());
        params.addParameter("terminalType","");
        Utils.initCookies(context,params);
        return params;
    }



}
