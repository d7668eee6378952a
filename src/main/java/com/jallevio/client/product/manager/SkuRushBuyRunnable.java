/*
 * Queries rush-buy information for a set of SKU IDs over HTTP and posts the parsed entity on
 * EventBus. The request carries the application's cookies and a fresh SslParamsBuilder, and the
 * reply's JSONP wrapper is stripped before parsing. When the request or parsing fails, an empty
 * entity is posted only if the caller asked for that with failPost; otherwise nothing is posted.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.jallevio.client.JallevioApplication;
import com.huawei.jallevio.data.constant.URLConstants;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.product.entities.SkuRushbuyInfoEntity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品抢购
 *
 */
public class SkuRushBuyRunnable extends BaseRunnable {
    private static final String TAG = "SkuRushBuyRunnable";

    private String mRushbuySkuIds;

    /**
     * When true, a failed request still produces a post, so subscribers always get an answer for
     * this call.
     */
    private boolean mFailPost;

    public SkuRushBuyRunnable(Context context, String skuIds, boolean failPost) {
        super(context, URLConstants.RUSHBUY_URL + URLConstants.GET_SKU_RUSHBUY_INFO_URL_SUF);
        this.mRushbuySkuIds = skuIds;
        this.mFailPost = failPost;
    }

    @Override
    public void getData() {
        SkuRushbuyInfoEntity result = getHttpData();
        /**
         * 请求失败且需要回调时，发送空实体
         */
        if (result == null && mFailPost) {
            // A default-constructed entity stands for failure; subscribers receive it just like a
            // real result.
            result = new SkuRushbuyInfoEntity();
        }
        if (result != null) {
            EventBus.getDefault().post(result);
        }

    }

    /**
     * 获取http额数据
     *
     * @return SkuRushbuyInfoEntity
     */
    private SkuRushbuyInfoEntity getHttpData() {
        SkuRushbuyInfoEntity result = null;
        // Cookies are read from the application instance rather than the context passed to the
        // constructor.
        Map<String, String> sslMap = Utils.getCookies(JallevioApplication.getInstance());
        SslParamsBuilder sslParamsBuilder = new SslParamsBuilder();
        String cookie = Utils.getCallerClazzName(TAG);
        String responseJson = BaseHttpManager.synGet(getHttpUrl(), sslMap, sslParamsBuilder, String.class, false, cookie);
        if (!TextUtils.isEmpty(responseJson)) {
            // The body is wrapped in the name "callback" that getHttpUrl sends; only the text
            // between the first "(" and the last ")" is kept, so parentheses inside values remain.
            int start = responseJson.indexOf('(');
            int end = responseJson.lastIndexOf(')');
            if (start >= 0 && end > start) {
                responseJson = responseJson.substring(start + 1, end);
            }
            try {
                // If no parentheses pair was found, the reply is parsed as it stands, and any
                // syntax error is logged and yields null.
                result = gson.fromJson(responseJson, SkuRushbuyInfoEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return result;
    }

    private String getHttpUrl() {
        ArrayMap<String, String> postParam = new ArrayMap<String, String>();
        postParam.put("callback", "callback");
        postParam.put("skuIds", mRushbuySkuIds);
        // The current time in milliseconds makes every request URL different, even for the same
        // SKU IDs.
        postParam.put("t", String.valueOf(System.currentTimeMillis()));
        return Utils.buildUrlWithParams(url, postParam);
    }


}
