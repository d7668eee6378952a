package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.huawei.jallevio.data.bean.MessageNumberEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 查询消息数量Runnable
 */
@NBSInstrumented
public class UnReadMsgNumRunnable extends BaseRunnable {
    private static final String TAG = "UnReadMsgNumRunnable";

    /**
     * @param context 应用上下文
     */
    public UnReadMsgNumRunnable(Context context) {
        super(context, "https://mw.shop.example/message/queryUnreadMsgNum.json");
    }

    @Override
    public void getData() {
        MessageNumberEntity mn = getHttpData();
        if (mn == null) {
            mn = new MessageNumberEntity();
        }
        EventBus.getDefault().post(mn);
    }

    /**
     * 获取数据
     * @return 数据
     */
    private MessageNumberEntity getHttpData() {
        String caller = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synPost(getRequestParams(), false, true, String.class, caller);

        MessageNumberEntity mn = null;
        if (!TextUtils.isEmpty(json)) {
            Logger.i(TAG, "json = " + json);
            try {
                mn = gson.fromJson(json, MessageNumberEntity.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.getMessage());
            }
        }
        return mn;
    }

    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams(url, new SslParamsBuilder(), null, null);
        params.addParameter("version", "490");
        params.addParameter("uid", spManager.getString("uid", ""));
        Utils.initCookies(context, params);
        return params;
    }
}
