/*
 * Loads one page of activity messages with a synchronous GET and posts an ActivityMessageInfo on
 * the default EventBus. getData calls getHttpData, which builds the URL through getHttpUrl, picks
 * a request setup from ApiUrls.trustAllHosts and parses the body into a SystemMessageEntity. A
 * null or unsuccessful result still produces an event carrying only the load type, so each run
 * ends with an event.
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
import com.jallevio.client.messageCenter.entities.ActivityMessageInfo;
import com.jallevio.client.messageCenter.entities.SystemMessageEntity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询活动消息
 */
public class ActivityMsgRunnable extends BaseRunnable {
    private static final String TAG = "ActivityMsgRunnable";
    /**
     * Page number exactly as the caller gave it; it goes into the URL unchanged, with no check.
     */
    private String mPageNo;
    /**
     * 加载类型
     */
    private int mType;

    public ActivityMsgRunnable(Context context, String pageNo, int type) {
        super(context, "https://mw.shop.example/jallevio/message/newMineMsg.json");
        mPageNo = pageNo;
        mType = type;
    }

    @Override
    public void getData() {
        SystemMessageEntity entity = getHttpData();
        // Success needs both a parsed entity and a true success flag. The type-only event is how
        // subscribers learn that a load failed.
        if (null != entity && entity.isSuccess()) {
            EventBus.getDefault().post(new ActivityMessageInfo(entity, mType));
        } else {
            EventBus.getDefault().post(new ActivityMessageInfo(mType));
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
        // Null when the body is empty or is not valid JSON; getData treats that as failure.
        return data;
    }

    private String getHttpUrl() {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        // uid
        params.put("uid", spManager.getString("uid", ""));
        // 页码
        params.put("pageNo", mPageNo);
        // 页大小
        params.put("pageSize", String.valueOf(15));
        // Example: uid saved as u1 and pageNo "2" give uid=u1, pageNo=2, pageSize=15. A missing
        // uid is sent as an empty string.
        return Utils.buildUrlWithParams(url, params);
    }
}
