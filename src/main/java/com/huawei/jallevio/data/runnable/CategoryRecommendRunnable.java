/*
 * Fetches recommended products for a category and posts them on the EventBus, or posts an empty
 * entity if the request or parsing fails. The request URL is rebuilt on every run from the default
 * parameters, a fixed type of 1, the device model, and the TID stored in shared preferences when
 * one is present.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.CategoryRecommendPrdInfoListEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.SharedPerformanceManager;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 类目推荐商品
 */
public class CategoryRecommendRunnable extends BaseRunnable {

    private static final String TAG = "CategoryRecommendRunnable";

    public CategoryRecommendRunnable(Context context) {
        super(
                context,
                URLConstants.MCP_URL
                        + "mcp/promotion/querySmartRecommendProduct");
    }

    @Override
    public void getData() {
        CategoryRecommendPrdInfoListEntity returnEntity = getHttpData();
        if (returnEntity == null) {
            returnEntity = new CategoryRecommendPrdInfoListEntity();
        }
        EventBus.getDefault().post(returnEntity);
    }

    private CategoryRecommendPrdInfoListEntity getHttpData() {
        CategoryRecommendPrdInfoListEntity btList = null;
        String callerClazzName = Utils.getCallerClazzName(TAG);
        // Synchronous GET that passes no cookies.
        String result = BaseHttpManager.synGet(getHttpUrl(), String.class,
                callerClazzName);
        Logger.i(TAG, "result = " + result);
        try {
            // A null or empty body makes Gson return null, and getData replaces that with an empty
            // entity.
            btList = gson.fromJson(result,
                    CategoryRecommendPrdInfoListEntity.class);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "categoryParse Exception" + e.toString());
        }
        return btList;
    }

    private String getHttpUrl() {
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        // Always the literal value 1 for this request.
        urlMap.put("type", "1");
        // 型号
        String model = Utils.getSystemModel();
        urlMap.put("model", model);
        // The TID is read again on every run and left out of the URL when it is missing or empty.
        String tid = SharedPerformanceManager.newInstance(context).getString("TID", "");
        if (!TextUtils.isEmpty(tid)) {
            urlMap.put("TID", tid);
        }
        // The URL is built twice from the same map, once for the log and once for the return, and
        // both results are identical.
        Logger.i(TAG, "url = " + Utils.buildUrlWithParams(url, urlMap));
        return Utils.buildUrlWithParams(url, urlMap);
    }
}
