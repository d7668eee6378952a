/*
 * Loads the list of share activities and posts it to the default EventBus. getData calls
 * getHttpData, which sends a synchronous GET to the endpoint. getHttpUrl adds a version query
 * parameter to that address, and the reply is parsed with the inherited gson. When the reply is
 * null or malformed, getData posts an empty response object instead, so subscribers always get an
 * event.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.share.ShareActivityListConfigRsp;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class ShareActivityListRunnable extends BaseRunnable {
    private static final String TAG = "ShareActivityListRunnable";

    public ShareActivityListRunnable(Context context) {
        super(context, "https://mw.shop.example/shop/share/shareActivityListInfo.json");
    }

    @Override
    public void getData() {
        ShareActivityListConfigRsp shareActivityListConfigRsp = getHttpData();
        if (shareActivityListConfigRsp == null) {
            shareActivityListConfigRsp = new ShareActivityListConfigRsp();
        }
        EventBus.getDefault().post(shareActivityListConfigRsp);
    }

    private ShareActivityListConfigRsp getHttpData() {
        ShareActivityListConfigRsp shareActivityListConfigRsp = null;
        String caller = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(), String.class, caller);
        try {
            // Only a null reply is skipped here. An empty string still reaches fromJson, which
            // returns null for empty input, so getData still posts the fallback.
            if (json != null) {
                Gson gson = this.gson;
                shareActivityListConfigRsp = !(gson instanceof Gson)
                    ? gson.fromJson(json, ShareActivityListConfigRsp.class)
                    : NBSGsonInstrumentation.fromJson(gson, json, ShareActivityListConfigRsp.class);
            }
        } catch (JsonSyntaxException e) {
            // A parse error leaves the result null, and getData then posts an empty response.
            Logger.e(TAG, e.getMessage());
        }
        return shareActivityListConfigRsp;
    }


    private String getHttpUrl() {
        // The query holds a single pair, so Utils.buildUrlWithParams adds only version=1.0 to the
        // base endpoint.
        Map<String, String> param = new ArrayMap<String, String>();
        param.put("version", "1.0");
        return Utils.buildUrlWithParams(url, param);
    }

}
