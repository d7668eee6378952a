/*
 * Fetches one page of system messages for the stored user id with a blocking GET that sends the
 * cookies from Utils.getCookies as headers, parses the reply into SystemMessageEntity and posts a
 * SystemMessageInfo on the default EventBus. The type given to the constructor is carried on the
 * event in both outcomes, so a listener can match the reply to its request even when it failed.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.messageCenter.entities.SystemMessageEntity;
import com.huawei.jallevio.data.bean.SystemMessageInfo;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取系统消息列表
 *
 */
public class SystemMsgRunnable extends BaseRunnable
{
    private static final String TAG = "SystemMsgRunnable";
    private String mPageNo;
    private int mType;

    public SystemMsgRunnable(Context context, String pageNo, int type) {
        super(context, "https://api.store.example/shop/message/newSysMsg.json");
        mPageNo = pageNo;
        mType = type;
    }

    @Override
    public void getData()
    {
        SystemMessageEntity systemMsgEntity = getHttpData();
        if (systemMsgEntity != null && systemMsgEntity.isSuccess()) {
            // Only a parsed reply marked successful is posted with its data; a null, unparsable or
            // unsuccessful reply posts a SystemMessageInfo built from the type alone.
            EventBus.getDefault().post(new SystemMessageInfo(systemMsgEntity,mType));
        } else {
            EventBus.getDefault().post(new SystemMessageInfo(mType));
        }

    }

    private SystemMessageEntity getHttpData()
    {
        String caller = Utils.getCallerClazzName(TAG);
        Map<String, String> header = Utils.getCookies(context);
        // The cookie map is passed as request headers, so the server receives those cookies with
        // the request.
        String data = BaseHttpManager.synGet(getHttpUrl(), header, null, String.class, false, caller);
        SystemMessageEntity systemMessageEntity = null;
        try
        {
            if (!TextUtils.isEmpty(data))
            {
                systemMessageEntity = gson.fromJson(data, SystemMessageEntity.class);
            }
        }
        catch (JsonSyntaxException e)
        {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }

        return systemMessageEntity;
    }

    private String getHttpUrl()
    {
        ArrayMap<String, String> requestMap = new ArrayMap<>();
        requestMap.put("uid", spManager.getString("uid",""));
        requestMap.put("pageNo", mPageNo);
        // Pages hold a fixed 10 messages; pageNo comes from the caller as a string, and uid is
        // sent as "" when none is stored.
        requestMap.put("pageSize", "10");
        return Utils.buildUrlWithParams(url, requestMap);
    }
}
