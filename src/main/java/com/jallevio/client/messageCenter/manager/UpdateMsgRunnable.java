/*
 * Sends a status update for one message with a synchronous GET. Only when the reply reports
 * success does it post a MessageUpdateInfo that pairs the message type with the reply. getData
 * calls getHttpData, which builds the URL through getHttpUrl and parses the body into a
 * MessageUpdateEntity. An empty body, bad JSON or success false ends the run with no event at all.
 */
package com.jallevio.client.messageCenter.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.common.constants.ApiUrls;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.utils.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.messageCenter.entities.MessageUpdateEntity;
import com.jallevio.client.messageCenter.entities.MessageUpdateInfo;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 更新消息
 */
public class UpdateMsgRunnable extends BaseRunnable {
    private static final String TAG = "UpdateMsgRunnable";
    private static final String ID = "id";
    private static final String TYPE = "type";
    private static final String STATUS = "status";
    /**
     * Message id as passed to the constructor, sent as the id parameter without checks.
     */
    private String mId;
    /**
     * 消息类型
     */
    private int mType;

    public UpdateMsgRunnable(Context context, String id, int type) {
        super(context, "https://mw.shop.example/message/updateReceiveStatus.json");
        mId = id;
        mType = type;
    }

    @Override
    public void getData() {
        MessageUpdateEntity entity = getHttpData();
        // Failures post nothing, so a subscriber gets no signal that an update did not go through.
        if (null != entity && entity.isSuccess()) {
            EventBus.getDefault().post(new MessageUpdateInfo(mType, entity));
        }
    }

    /**
     * get httpData
     */
    private MessageUpdateEntity getHttpData() {
        MessageUpdateEntity data = null;

        // get data by network
        String tag = Utils.getCallerClazzName(TAG);
        String result;
        // With the flag set, the request gets the map from CommonUtils.getTrustAllHostsParam and
        // no SslParamsBuilder. Otherwise it gets no map and a new default SslParamsBuilder.
        if (ApiUrls.trustAllHosts) {
            Map<String, String> trustAllHostsParam = CommonUtils
                    .getTrustAllHostsParam(JallevioApplication.getInstance());
            result = BaseHttpManager.synGet(getHttpUrl(),
                    trustAllHostsParam, null, String.class, false, tag);
        } else {
            SslParamsBuilder sslParamsBuilder = new SslParamsBuilder();
            result = BaseHttpManager.synGet(getHttpUrl(), null,
                    sslParamsBuilder, String.class, false, tag);
        }

        // get MessageUpdateEntity by analysis network data
        if (!TextUtils.isEmpty(result)) {
            try {
                data = gson.fromJson(result, MessageUpdateEntity.class);
            } catch (JsonSyntaxException ex) {
                LogMaker.error(TAG, "JsonSyntaxException = " + ex.toString());
            }
        }
        // Null on an empty body or unparsable JSON; getData then posts nothing.
        return data;
    }

    private String getHttpUrl() {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        // 消息ID号
        params.put(ID, mId);
        // uid
        params.put("uid", spManager.getString("uid", ""));
        // 消息类型
        params.put(TYPE, String.valueOf(mType));
        // 接收状态
        params.put(STATUS, String.valueOf(1));
        // Example: id "m1" and type 2 with uid u1 saved give id=m1, uid=u1, type=2, status=1. The
        // status value is fixed at 1 for every call.
        return Utils.buildUrlWithParams(url, params);
    }
}
