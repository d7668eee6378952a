/*
 * Fetches the products recommended for the shopping cart and posts them on the EventBus. When the
 * request or the parsing fails, it posts an empty entity instead. The query string, built from the
 * default parameters only, is fixed once in the constructor and reused on every run.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.RecommandPrdInfoListEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车推荐商品
 */
public class CartRecommendRunnable extends BaseRunnable {
    private static final String TAG = "ProductRecommendRunnable";

    public CartRecommendRunnable(Context context) {
        super(context, URLConstants.MCP_URL + "mcp/cart/queryEptCartRecommendPrds");
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        // Replaces the inherited url, so getHttpData uses the URL with its parameters already
        // attached.
        url = Utils.buildUrlWithParams(url, urlMap);
    }

    @Override
    public void getData() {
        RecommandPrdInfoListEntity returnEntity = getHttpData();
        if (returnEntity == null) {
            returnEntity = new RecommandPrdInfoListEntity();
        }
        EventBus.getDefault().post(returnEntity);
    }

    private RecommandPrdInfoListEntity getHttpData() {
        RecommandPrdInfoListEntity btList = null;
        String callerClazzName = Utils.getCallerClazzName(TAG);
        // Synchronous GET that passes no cookies.
        String result = BaseHttpManager.synGet(url, String.class, callerClazzName);
        try {
            // Gson returns null for a null or empty body, and getData turns that into an empty
            // entity.
            btList = gson.fromJson(result, RecommandPrdInfoListEntity.class);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "categoryParse Exception" + e.toString());
        }
        return btList;
    }
}
