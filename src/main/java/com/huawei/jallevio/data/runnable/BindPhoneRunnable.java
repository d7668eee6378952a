/*
 * Asks the phone-binding endpoint about the current user, sending the user's cookies, and posts a
 * BindPhoneSession on EventBus. An empty body or unparseable JSON posts BindPhoneSession(false)
 * instead, so subscribers always receive an event.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 业务逻辑：用户绑定手机
 */
@NBSInstrumented
public class BindPhoneRunnable extends BaseRunnable {

    private static final String TAG = "BindPhoneRunnable";

    public BindPhoneRunnable(Context context) {
        super(context, "https://mw.jallevio.com/account/bindPhoneOrMobileBack.json");
    }

    @Override
    public void getData() {
        BindPhoneSession bean = getHttpData();
        if (bean != null) {
            EventBus.getDefault().post(bean);
        } else {
            // Fallback for a null result from getHttpData, which covers both an empty body and a
            // JSON syntax error.
            EventBus.getDefault().post(new BindPhoneSession(false));
        }
    }

    /**
     * 获取网络请求数据
     *
     * @return {@link BindPhoneSession}
     */
    private BindPhoneSession getHttpData() {
        // Cookies read through Utils from the context go out with the GET.
        Map cookies = Utils.getCookies(context);
        String model = Utils.getCallerClazzName(TAG);
        // Synchronous GET carrying the cookies; the flag arguments are passed to BaseHttpManager
        // as they stand.
        String dataStr = BaseHttpManager.synGet(url, cookies, null, String.class, false, true, model);
        BindPhoneSession bean = null;
        try {
            if (!TextUtils.isEmpty(dataStr)) {
                bean = gson.fromJson(dataStr, BindPhoneSession.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.getMessage());
        }
        return bean;
    }
}
