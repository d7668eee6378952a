/*
 * Loads the products recommended on the cart page with a blocking GET and posts the parsed
 * RecommandPrdInfoListEntity on the default EventBus. The URL with the common parameters is built
 * once in the constructor, so each instance keeps a fixed address. getData requests, parses and
 * always posts, using an empty entity when the reply cannot be used.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import java.util.Map;
import android.support.v4.util.ArrayMap;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.RecommandPrdInfoListEntity;
import com.jallevio.client.common.constant.ApiUrls;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils2.JallevioDataUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车推荐商品查询接口
 */
public class CartRecommendRunnable extends BaseRunnable {

    private static final String TAG = "ProductRecommendRunnable";

    /**
     * CartRecommendRunnable
     *
     * @param context 上下文
     */
    public CartRecommendRunnable(Context context) {
        super(context, ApiUrls.CART_RECOMMEND_URL);
        Map<String, String> params = JallevioDataUtils.getCommonParams();//设置网络请求
        url = Utils.buildUrlWithParams(url, params);
    }

    private RecommandPrdInfoListEntity getHttpData() {
        String logTag = Utils.getCallerClazzName(TAG);
        // Unlike the other cart requests here, this call passes no cookies and carries only the
        // common query parameters.
        String result = BaseHttpManager.synGet(url,
                String.class, logTag);
        RecommandPrdInfoListEntity entity = null;
        try {
            // Gson returns null for null or empty input, and syntax errors are caught and logged,
            // so both cases end in getData's empty-entity fallback.
            entity = gson.fromJson(result, RecommandPrdInfoListEntity.class);
        } catch (JsonSyntaxException e) {
            LogMaker.info(TAG, "categoryParse Exception" + e.toString());
        }
        return entity;
    }


    @Override
    public void getData() {
        RecommandPrdInfoListEntity data = getHttpData();
        if (data == null) {
            data = new RecommandPrdInfoListEntity();
        }
        EventBus.getDefault().post(data);
    }

}
