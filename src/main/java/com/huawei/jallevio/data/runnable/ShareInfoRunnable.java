/*
 * Fetches the share configuration and caches it as JSON in shared preferences under
 * shareConfig_content. getHttpData sends a synchronous GET with version=490, parses the reply as a
 * ShareInfo wrapper and unwraps its data. getData then serializes that inner config again with the
 * inherited gson and stores the string. Nothing is posted to the event bus. If the request, the
 * parsing or the unwrapping gives null, the save is skipped and the stored value stays as it was.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ShareConfig;
import com.huawei.jallevio.data.bean.ShareInfo;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

@NBSInstrumented
public class ShareInfoRunnable extends BaseRunnable {
    private static final String TAG = "ShareInfoRunnable";

    public ShareInfoRunnable(Context context) {
        super(context, "https://mw.shop.example/shop/share/shareConfig.json");
    }

    @Override
    public void getData() {
        ShareConfig shareConfig = getHttpData();
        if (shareConfig != null) {
            Gson gson = this.gson;
            // Only the inner config is stored, not the wrapper, so code that reads this preference
            // must parse it as ShareConfig.
            String jsonStr = !(gson instanceof Gson) ? gson.toJson(shareConfig)
                    : NBSGsonInstrumentation.toJson(gson, shareConfig);
            spManager.saveString("shareConfig_content",jsonStr);
        }
    }

    private ShareConfig getHttpData() {
        ShareConfig shareConfig = null;
        String caller = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(), String.class, caller);
        try {
            if (json != null) {
                Gson gson = this.gson;
                ShareInfo lineData = !(gson instanceof Gson) ? gson.fromJson(json, ShareInfo.class)
                        : NBSGsonInstrumentation.fromJson(gson, json, ShareInfo.class);
                // A wrapper without data yields null, which makes getData skip the save.
                if (lineData != null) {
                    shareConfig = lineData.getData();
                }
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG,e.getMessage());
        }
        return shareConfig;
    }


    private String getHttpUrl() {
        Map<String, String> param = new ArrayMap<String, String>();
        // The version sent here differs from the one used by the other share endpoints; the server
        // may choose the response format by it.
        param.put("version", "490");
        return Utils.buildUrlWithParams(url, param);
    }

}
