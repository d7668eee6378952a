/*
 * Fetches the phone-binding state with a synchronous GET that sends the application's cookies and
 * parses the JSON body into a BindPhoneSession. The result is posted on the default EventBus.
 * Subscribers get either the parsed session or a BindPhoneSession built with false, which stands
 * in when the body was empty or not valid JSON.
 */
package com.jallevio.client.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.bean.BindPhoneSession;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机
 */
public class BindPhoneRunnable extends BaseRunnable<BindPhoneSession> {

    /**
     * TAG
     */
    private static final String TAG = "BindPhoneRunnable";

    /**
     * 构造函数
     *
     * @param context context
     */
    public BindPhoneRunnable(Context context) {
        super(context, "https://mw.jallevio.com/account/bindPhoneOrMobileBack.json");
    }


    private BindPhoneSession getHttpData() {
        Map<String, String> commonParams = Utils.getCookies(JallevioApplication.getInstance());
        String requestTag = Utils.getCallerClazzName(TAG);
        // The request tag comes from Utils.getCallerClazzName with this class's TAG, and the
        // response is asked for as a raw String so Gson can parse it below.
        String jsonData = BaseHttpManager.synGet(url, commonParams, null, String.class, false, true, requestTag);
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                return gson.fromJson(jsonData, BindPhoneSession.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }
        // Reached for an empty or null body and after a JsonSyntaxException; getData turns this
        // null into the fallback event.
        return null;
    }

    @Override
    public void getData() {
        BindPhoneSession session = getHttpData();
        if (session != null) {
            EventBus.getDefault().post(session);
        } else {
            EventBus.getDefault().post(new BindPhoneSession(false));
        }
    }
}
