/*
 * Fetches the share configuration and stores it as JSON under shareConfig_content through
 * spManager. It posts no event, so other code sees the result only through that stored string.
 */
package com.jallevio.client.home.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.entities.ShareConfig;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.home.entities.ShareInfo;

import java.util.Map;

/**
 * 推荐有礼.
 *
 */
public class ShareInfoRunnable extends BaseRunnable {
    private static final String TAG = "ShareInfoRunnable";

    public ShareInfoRunnable(Context context) {
        super(context, "https://mw.shop.example/shop/share/shareConfig.json");
    }

    private ShareConfig getHttpData() {
        String signToken = Utils.getCallerClazzName(TAG);
        // Uses the URL from getHttpUrl, which adds the version parameter, instead of the bare url
        // field.
        String resultString = BaseHttpManager.synGet(this.getHttpUrl(), String.class, signToken);
        if (resultString != null) {
            try {
                ShareInfo data = this.gson.fromJson(resultString, ShareInfo.class);
                if (data != null) {
                    // A body without a data object gives null, the same as a failed request.
                    return data.getData();
                }
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }
        return null;
    }

    private String getHttpUrl() {
        Map<String, String> map = new ArrayMap<>();
        map.put("version", "310");
        return Utils.buildUrlWithParams(this.url, map);
    }

    @Override
    public void getData() {
        ShareConfig shareConfig = this.getHttpData();
        // When nothing is fetched, the previously stored value is left as it was.
        if (shareConfig != null) {
            String shareConfigContent = this.gson.toJson(shareConfig);
            this.spManager.saveString("shareConfig_content", shareConfigContent);
        }
    }
}
