package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.jallevio.client.messageCenter.entities.MessageUpdateEntity;
import com.jallevio.client.messageCenter.entities.MessageUpdateInfo;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 更新消息Runnable
 */
@NBSInstrumented
public class UpdateMsgRunnable extends BaseRunnable {
    private static final String TAG = "UpdateMsgRunnable";

    private static final String STATUS = "status";
    private static final String ID = "id";
    private static final String TYPE = "type";

    private String mId;
    private int mType;

    /**
     * @param context 应用上下文
     * @param id 消息ID
     * @param type 消息类型
     */
    public UpdateMsgRunnable(Context context, String id, int type) {
        super(context, "https://mw.shop.example/message/updateReceiveStatusV1.json");
        this.mId = id;
        this.mType = type;
    }

    @Override
    public void getData() {
        MessageUpdateEntity mue = getHttpData();
        UnReadMsgNumRunnable unReadMsgNumRunnable = new UnReadMsgNumRunnable(context);
        unReadMsgNumRunnable.getData();

        if (mue != null && mue.isSuccess()) {
            EventBus.getDefault().post(new MessageUpdateInfo(mType, mue));
        }
    }

    /**
     * 获取数据
     * @return 数据
     */
    private MessageUpdateEntity getHttpData() {
        String caller = Utils.getCallerClazzName(TAG);
        CSRFConextHolder.setNeedCsrfToken(true);

        Map<String, String> map = Utils.getCookies(context);
        String httpResult = BaseHttpManager.synGet(getHttpUrl(), map, null, String.class, false, caller);

        Logger.i(TAG, "getHttpUrl() = " + getHttpUrl());
        Logger.i(TAG, "json = " + httpResult);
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
        map.put(ID, mId);
        map.put("uid", spManager.getString("uid", ""));
        map.put(TYPE, String.valueOf(mType));
        map.put(STATUS, String.valueOf(1));

        return Utils.buildUrlWithParams(url, map);
    }
}
