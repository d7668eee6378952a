/*
 * Fetches flash-sale information for a set of SKU ids from a JSONP endpoint and posts the parsed
 * RushBuyInfoEntity on the default EventBus. getData calls getHttpData, which sends a GET with the
 * context's cookie map as headers, strips the callback wrapper and parses the rest with Gson. The
 * mFailPost flag set at construction decides what happens on a failed fetch. Either nothing is
 * posted, or an empty entity is posted so subscribers still receive an event.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.huawei.jallevio.data.bean.RushBuyInfoEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取秒杀列表
 *
 */
public class SkuRushBuyRunnable extends BaseRunnable {
    private static final String TAG = "SkuRushBuyRunnable";

    /**
     * Sent unchanged as the skuIds query value; nothing here splits or checks it.
     */
    private String mRushbuySkuIds;

    /**
     * 是否因为数据异常发送post
     */
    private boolean mFailPost;

    /**
     * 构造函数
     *
     * @param context context
     * @param rushbuySkuIds rushbuySkuIds
     * @param failPost failPost
     */
    public SkuRushBuyRunnable(Context context, String rushbuySkuIds, boolean failPost) {
        super(context, URLConstants.RUSHBUY_URL + "getSkuRushbuyInfo.json");
        this.mRushbuySkuIds = rushbuySkuIds;
        this.mFailPost = failPost;
    }

    @Override
    public void getData() {
        RushBuyInfoEntity skuRushbuyInfo = getHttpData();
        // A null here covers an empty body, a syntax error or a body Gson maps to null; with
        // mFailPost false, no event is posted in any of these cases.
        if (skuRushbuyInfo == null && mFailPost) {
            skuRushbuyInfo = new RushBuyInfoEntity();
        }

        if (skuRushbuyInfo != null) {
            EventBus.getDefault().post(skuRushbuyInfo);
        }
    }

    private RushBuyInfoEntity getHttpData() {
        RushBuyInfoEntity skuRushbuyInfo = null;
        // The header map comes from Utils.getCookies for this context and is sent with the GET.
        Map<String, String> header = Utils.getCookies(context);
        String callerClazzName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(), header, new SslParamsBuilder(),
                String.class, false, callerClazzName);

        // The body is wrapped in the callback name "callback" set in getHttpUrl; only the text
        // between the first "(" and the last ")" is kept, so parentheses inside values remain.
        if (!TextUtils.isEmpty(json)) {
            // 去掉JSONP回调外壳
            int start = json.indexOf('(');
            int end = json.lastIndexOf(')');
            // If either parenthesis is missing or they are out of order, the body is parsed as it
            // is. For example, callback({"a":1}) gives start 8 and keeps {"a":1}.
            if (start >= 0 && end > start) {
                json = json.substring(start + 1, end);
            }

            try {
                skuRushbuyInfo = gson.fromJson(json, RushBuyInfoEntity.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }

        return skuRushbuyInfo;
    }

    private String getHttpUrl() {
        ArrayMap<String, String> requestMap = new ArrayMap<>();
        requestMap.put("callback", "callback");
        requestMap.put("skuIds", mRushbuySkuIds);
        // The current time in milliseconds gives each request a different URL.
        requestMap.put("t", String.valueOf(System.currentTimeMillis()));
        return Utils.buildUrlWithParams(url, requestMap);
    }
}
