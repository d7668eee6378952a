/*
 * Fetches a targeted-marketing payload over HTTP and posts it to the default EventBus. getData
 * calls getHttpData, which asks getHttpUrl for the request URL and fetches it through
 * BaseHttpManager.synGet. The JSON is parsed with the inherited gson into a TargetMarketData
 * wrapper, and its payload is kept only when isSuccess is true. getHttpUrl builds its query from
 * fixed version values, device details, and two values read from the inherited spManager: the
 * stored uid and a cached ad-id string.
 */
package com.jallevio.client.home.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.utils.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.home.entities.TargetMarket;
import com.jallevio.client.home.entities.TargetMarketData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TargetMarketRunnable extends BaseRunnable<TargetMarket> {
    private static final String TAG = "TargetMarketRunnable";

    /**
     * 构造函数
     *
     * @param context Context
     */
    public TargetMarketRunnable(Context context) {
        super(context, "https://api.store.example/shop/home/appTargetMarketing.json");
    }

    @Override
    public void getData() {
        // A null result covers a null response, JSON that fails to parse, and a wrapper that is
        // null or reports isSuccess false, so subscribers only ever receive a non-null
        // TargetMarket.
        TargetMarket data = getHttpData();
        if (data != null) {
            EventBus.getDefault().post(data);
        } else {
            LogMaker.error(TAG, "TargetMarketRunnable is null");
        }
    }

    private TargetMarket getHttpData() {
        TargetMarket result = null;
        String cookie = Utils.getCallerClazzName(TAG);
        String targetJson = BaseHttpManager.synGet(getHttpUrl(), String.class, cookie);
        if (targetJson != null) {
            try {
                TargetMarketData targetMarketData = gson.fromJson(targetJson, TargetMarketData.class);
                if (targetMarketData != null && targetMarketData.isSuccess()) {
                    result = targetMarketData.getData();
                }
            } catch (JsonSyntaxException e) {
                // Only JsonSyntaxException is caught here, and it is logged, so result stays null.
                LogMaker.error(TAG, e.getMessage());
            }
        }
        return result;
    }

    private String getHttpUrl() {
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("clientVersion", "310");
        tempMap.put("version", "1.1");
        String uid = spManager.getString("uid", "");
        // When no uid is stored, the parameter is left out instead of being sent empty.
        if (!TextUtils.isEmpty(uid)) {
            tempMap.put("uid", uid);
        }
        tempMap.put("model", BaseUtils.getDeviceModel());
        tempMap.put("osInfo", CommonUtils.getOsInfo());
        tempMap.put("channel", DeviceUtils.getChannel(context));
        Map<String, List<String>> tempListMap = new HashMap<>();
        String jallevioLocalImgCacheValue = spManager.getString("target_ads_img_set_value", "");
        // The cached value is split on ":" and only the second piece is used as a comma-separated
        // id list, e.g. "x:12,34" gives targetAdIds [12, 34] and "x:12" gives [12]; values without
        // a colon add no targetAdIds.
        if (!TextUtils.isEmpty(jallevioLocalImgCacheValue) && jallevioLocalImgCacheValue.contains(":")) {
            List<String> targetAdIds = null;
            String targetAdIdString = jallevioLocalImgCacheValue.split(":")[1];
            if (targetAdIdString.contains(",")) {
                // Arrays.asList returns a fixed-size list backed by the split array, while the
                // single-id branch builds a growable ArrayList.
                targetAdIds = Arrays.asList(targetAdIdString.split(","));
            } else {
                targetAdIds = new ArrayList<>();
                targetAdIds.add(targetAdIdString);
            }
            if (targetAdIds != null) {
                tempListMap.put("targetAdIds", targetAdIds);
            }
        }
        // The scalar parameters and the list parameter go to buildUrl separately, so the ad ids
        // are passed as a list rather than a joined string.
        return CommonUtils.buildUrl(url, tempMap, tempListMap);
    }
}
