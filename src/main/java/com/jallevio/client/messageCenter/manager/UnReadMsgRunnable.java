/*
 * Asks the server, for the saved uid, whether unread messages exist. It records the answer in
 * preferences and posts a MessageUpdateEntity on the default EventBus. getData calls getHttpData,
 * which builds the URL from getHttpUrl, sends a synchronous GET set up according to
 * ApiUrls.trustAllHosts and parses the body.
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

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询未读消息
 */
public class UnReadMsgRunnable extends BaseRunnable {
    private static final String TAG = "UnReadMsgRunnable";

    public UnReadMsgRunnable(Context context) {
        super(context, "https://mw.shop.example/message/queryUnreadMsg.json");
    }

    @Override
    public void getData() {
        MessageUpdateEntity entity = getHttpData();
        // On an empty body or bad JSON, a default entity (success false, hasUnreadMsg 0) is
        // posted, and the stored value is left as it was. A parsed reply is saved even when its
        // success flag is false.
        if (entity == null) {
            entity = new MessageUpdateEntity();
        } else {
            // 记录是否有未读消息
            spManager.saveInt(entity.obtainHasUnreadMsg(), "hasUnread");
        }
        // Posted on every run, failed or not, so subscribers must read isSuccess.
        EventBus.getDefault().post(entity);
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
        // Null when the body is empty or Gson throws JsonSyntaxException; getData then swaps in a
        // default entity.
        return data;
    }

    private String getHttpUrl() {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        // uid
        params.put("uid", spManager.getString("uid", ""));
        // Only uid is sent, as an empty string when none is saved.
        return Utils.buildUrlWithParams(url, params);
    }
}
