/*
 * Fetches the share-activity-list configuration, parses it with Gson and posts the result on the
 * default EventBus. getData drives the flow: getHttpUrl adds the version parameter to the base
 * url, and getHttpData does a blocking GET with a caller-derived cache key and converts the JSON.
 * If either step fails, an empty response takes its place, so each run posts one event.
 */
package com.jallevio.client.share.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.share.entities.ShareActivityListConfigRsp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShareActivityListRunnable extends BaseRunnable {
    private static final String TAG = "ShareActivityListRunnable";

    public ShareActivityListRunnable(Context context) {
        super(context, "https://mobile.store.example/share/shareActivityListInfo.json");
    }

    private String getHttpUrl() {
        Map<String, String> params = new ArrayMap<>();
        params.put("version", "1.0");
        return Utils.buildUrlWithParams(url, params);
    }


    private ShareActivityListConfigRsp getHttpData() {
        ShareActivityListConfigRsp shareActivityListConfig = null;
        String cacheKey = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(), String.class, cacheKey);
        // Only a null body is checked here. An empty body makes Gson return null, which also falls
        // through to the empty response in getData.
        if (null != json) {
            try {
                shareActivityListConfig = gson.fromJson(json, ShareActivityListConfigRsp.class);
            } catch (JsonSyntaxException e) {
                // Malformed JSON is logged and swallowed, so the thread keeps running and the
                // result stays null.
                LogMaker.error(TAG, e.getMessage());
            }
        }
        return shareActivityListConfig;
    }

    @Override
    public void getData() {
        ShareActivityListConfigRsp shareActivityListConfig = getHttpData();
        if (null == shareActivityListConfig) {
            // The fallback has success false and null data, so subscribers tell failure apart by
            // isSuccess.
            shareActivityListConfig = new ShareActivityListConfigRsp();
        }
        EventBus.getDefault().post(shareActivityListConfig);
    }

}
