/*
 * Looks up area information over HTTP using caller-supplied query parameters and posts the result
 * on EventBus. The reply is parsed as an AreaInfos wrapper, and its data is posted only when the
 * wrapper reports success and carries data. The type given to the constructor is copied onto the
 * posted AreaData.
 */
package com.jallevio.client.product.manager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.product.entities.AreaData;
import com.jallevio.client.product.entities.AreaInfos;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询地区的Runnable
 *
 */
public class UserAddrByNameRunnable extends BaseRunnable {
    private static final String TAG = "UserAddrByNameRunnable";

    /**
     * Every entry becomes a query parameter of the request URL.
     */
    private HashMap<String, String> requestMap;

    /**
     * Copied onto each AreaData this runnable posts.
     */
    private int type;

    public UserAddrByNameRunnable(Context context, HashMap<String, String> map, int type) {
        super(context, "https://mw.store.example/shop/address/areaInfo.json");
        requestMap = map;
        this.type = type;
    }

    private AreaData getHttpData() {
        AreaData areaData = null;
        String cookie = Utils.getCallerClazzName(TAG);
        // No cookie map or SSL parameters are passed, unlike the rush-buy and queue requests.
        String responseJson = BaseHttpManager.synGet(getHttpUrl(), null, null, String.class, false, cookie);
        LogMaker.info(TAG, responseJson);
        if (!BaseUtils.isEmpty(responseJson)) {
            try {
                AreaInfos areaInfos = gson.fromJson(responseJson, AreaInfos.class);
                // A reply that parses but reports failure yields null, the same as an empty reply
                // or a syntax error.
                if (areaInfos != null && areaInfos.isSuccess()) {
                    areaData = areaInfos.getData();
                    if (areaData != null) {
                        // The result is tagged with the constructor's type before it leaves this
                        // method.
                        areaData.setType(type);
                    }
                }

            } catch (JsonSyntaxException e) {
                LogMaker.info(TAG, "JsonSyntaxException" + e.toString());
            }
        }
        return areaData;
    }

    private String getHttpUrl() {
        // The local url holds the full request address; this.url is the base address passed to the
        // constructor.
        String url = Utils.buildUrlWithParams(this.url, requestMap);
        LogMaker.info(TAG, url);
        return url;
    }

    @Override
    public void getData() {
        AreaData httpData = getHttpData();
        // Nothing is posted on failure, so subscribers receive no notice of a failed lookup.
        if (httpData != null) {
            EventBus.getDefault().post(httpData);
        }
    }
}
