/*
 * Fetches one page of activity messages for the stored uid with a cookie-bearing GET and posts the
 * outcome on the EventBus as an ActivityMessageInfo tagged with the caller's type. getData calls
 * getHttpData, which builds the URL through getHttpUrl and parses the JSON reply with the
 * inherited gson; context, url and spManager are likewise inherited.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ActivityMessageInfo;
import com.jallevio.client.messageCenter.entities.SystemMessageEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityMsgRunnable extends BaseRunnable {

    private static final String TAG = "ActivityMsgRunnable";
    private String mPageNo;
    private int    mType;

    public ActivityMsgRunnable(Context context, String pageNo, int type) {
        super(context, "https://mw.store.example/store/message/newMineMsg.json");
        mPageNo = pageNo;
        mType = type;

    }

    @Override
    public void getData() {
        SystemMessageEntity activityMsgEntity = getHttpData();
        // A null or unsuccessful response still posts an event, built from the type alone, so
        // subscribers waiting for this type always get an answer.
        if (activityMsgEntity == null || !activityMsgEntity.isSuccess()) {
            EventBus.getDefault().post(new ActivityMessageInfo(mType));
        } else {
            EventBus.getDefault().post(new ActivityMessageInfo(activityMsgEntity, mType));
        }

    }

    /**
     * 获取活动消息列表
     *
     * @return
     */
    private SystemMessageEntity getHttpData() {
        String callMethod = Utils.getCallerClazzName(TAG);
        Map<String, String> header = Utils.getCookies(context);
        String json = BaseHttpManager.synGet(getHttpUrl(), header, null, String.class, false, callMethod);

        Logger.i(TAG, "json = " + json);
        SystemMessageEntity activityMsgEntity = null;

        try {
            // An empty reply or malformed JSON leaves the result null, which getData treats as
            // failure.
            if (!TextUtils.isEmpty(json)) {
                activityMsgEntity = gson.fromJson(json, SystemMessageEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }
        return activityMsgEntity;
    }

    /**
     * 获取地址
     *
     * @return
     */
    private String getHttpUrl() {
        ArrayMap<String, String> requestMap = new ArrayMap<>();
        requestMap.put("uid", spManager.getString("uid", ""));
        requestMap.put("pageNo", mPageNo);
        // Pages hold a fixed 15 items; the uid is read from spManager and defaults to an empty
        // string when none is stored.
        requestMap.put("pageSize", "15");
        return Utils.buildUrlWithParams(url, requestMap);
    }
}
