package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.messageCenter.entities.MessageUpdateEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 未读信息Runnable
 */
@NBSInstrumented
public class UnReadMsgRunnable extends BaseRunnable {
    private static final String TAG = "UnReadMsgRunnable";

    /**
     * @param context 应用上下文
     */
    public UnReadMsgRunnable(Context context) {
        super(context, "https://mw.shop.example/message/queryUnreadMsg.json");
    }

    @Override
    public void getData() {
        MessageUpdateEntity mue = getHttpData();
        if (mue == null) {
            mue = new MessageUpdateEntity();
        } else {
            spManager.saveInt(mue.obtainHasUnreadMsg(), "hasUnread");
        }
        EventBus.getDefault().post(mue);
    }

    /**
     * 获取数据
     *
     * @return 数据
     */
    private MessageUpdateEntity getHttpData() {
        String caller = Utils.getCallerClazzName(TAG);
        Map<String, String> map = Utils.getCookies(context);
        String httpResult = BaseHttpManager.synGet(getHttpUrl(), map, null, String.class, false,
            caller);

        boolean isEmpty = TextUtils.isEmpty(httpResult);
        MessageUpdateEntity mue = null;
        try {
            if (!isEmpty) {
                mue = gson.fromJson(httpResult, MessageUpdateEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }
        return mue;
    }

    private String getHttpUrl() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("uid", spManager.getString("uid", ""));
        map.put("clientVersion", "490");
        return Utils.buildUrlWithParams(url, map);
    }
}
