/*
 * Loads one page of system messages with a synchronous GET and posts a SystemMessageInfo on the
 * default EventBus after each run. getData calls getHttpData, which builds the URL with
 * getHttpUrl, chooses a request setup from ApiUrls.trustAllHosts and parses the body into a
 * SystemMessageEntity. The load type from the constructor is echoed in the event either way, and
 * the entity is attached only on success.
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
import com.jallevio.client.messageCenter.entities.SystemMessageEntity;
import com.jallevio.client.messageCenter.entities.SystemMessageInfo;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询系统消息
 */
public class SystemMsgRunnable extends BaseRunnable {
    private static final String TAG = "SystemMsgRunnable";
    /**
     * Page number as given, sent without any check.
     */
    private String mPageNo;
    /**
     * 加载类型
     */
    private int mType;

    public SystemMsgRunnable(Context context, String pageNo, int type) {
        super(context, "https://mw.shop.example/jallevio/message/newSysMsg.json");
        mPageNo = pageNo;
        mType = type;
    }

    @Override
    public void getData() {
        SystemMessageEntity entity = getHttpData();
        // A null entity (empty body or bad JSON) and an entity whose success is false both lead to
        // the type-only event.
        if (null != entity && entity.isSuccess()) {
            EventBus.getDefault().post(new SystemMessageInfo(entity, mType));
        } else {
            EventBus.getDefault().post(new SystemMessageInfo(mType));
        }
    }

    /**
     * get httpData
     */
    private SystemMessageEntity getHttpData() {
        SystemMessageEntity data = null;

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

        // get SystemMessageEntity by analysis network data
        if (!TextUtils.isEmpty(result)) {
            try {
                data = gson.fromJson(result, SystemMessageEntity.class);
            } catch (JsonSyntaxException ex) {
                LogMaker.error(TAG, "JsonSyntaxException = " + ex.toString());
            }
        }
        // Null on an empty body, or after a JsonSyntaxException, which is only logged.
        return data;
    }

    private String getHttpUrl() {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        // uid
        params.put("uid", spManager.getString("uid", ""));
        // 页码
        params.put("pageNo", mPageNo);
        // 页大小
        params.put("pageSize", String.valueOf(10));
        // Example: pageNo "1" with uid u1 saved yields uid=u1, pageNo=1, pageSize=10. This list
        // uses pages of 10, while the activity list asks for 15.
        return Utils.buildUrlWithParams(url, params);
    }
}
