/*
 * Loads the ordinary attributes of one SKU and posts them as a SkuSpecificEntity on the default
 * EventBus. The URL is the default parameter map from Utils plus skuCode, and the reply is parsed
 * with Gson. Before posting, getData copies the requested SKU code and the index passed to the
 * constructor onto the entity. An empty body or a syntax error leaves the result null, and then no
 * event is posted.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.SkuSpecificEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 加载普通商品属性
 *
 */
public class SkuSpecificRunnable extends BaseRunnable {
    private static final String TAG = "SkuSpecificRunnable";

    private String mSkuCode;
    /**
     * Only attached to the posted entity, never part of the request.
     */
    private int mPrdActIndex;

    /**
     * 构造函数
     *
     * @param context context
     * @param skuCode skuCode
     * @param prdActIndex prdActIndex
     */
    public SkuSpecificRunnable(Context context, String skuCode, int prdActIndex) {
        super(context, URLConstants.MCP_URL + "mcp/querySkuSpecific");
        this.mSkuCode = skuCode;
        this.mPrdActIndex = prdActIndex;
    }

    @Override
    public void getData() {
        SkuSpecificEntity skuSpecificEntity = getHttpData();

        if (skuSpecificEntity != null) {
            // Overwrites any matching fields from the reply, so the posted values always match
            // this request.
            skuSpecificEntity.setPrdActIndex(mPrdActIndex);
            skuSpecificEntity.setSkuCode(mSkuCode);
            EventBus.getDefault().post(skuSpecificEntity);
        }
    }

    private String getHttpUrl() {
        // The returned LinkedHashMap keeps insertion order, so skuCode follows the default
        // parameters in the query string.
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        urlMap.put("skuCode", mSkuCode);
        return Utils.buildUrlWithParams(url, urlMap);
    }

    private SkuSpecificEntity getHttpData() {
        SkuSpecificEntity skuSpecificEntity = null;
        String callerClazzName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(), String.class, callerClazzName);
        Logger.i(TAG, "json " + json);
        try {
            // Gson runs only on a non-empty body; otherwise the method returns null.
            if(!TextUtils.isEmpty(json)) {
                skuSpecificEntity = gson.fromJson(json, SkuSpecificEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }

        return skuSpecificEntity;
    }
}
