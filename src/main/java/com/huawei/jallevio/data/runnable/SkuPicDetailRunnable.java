/*
 * Fetches the picture-and-text detail of one SKU and posts it on the default EventBus. getHttpUrl
 * adds skuCode to the default parameters from Utils and builds a GET URL. getHttpData parses the
 * body with Gson, and getData stamps the SKU code and the index given to the constructor onto the
 * result before posting it. Nothing is posted when the body is empty or fails to parse.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.SkuPicDetailEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取商品图文详情
 *
 */
public class SkuPicDetailRunnable extends BaseRunnable {
    private static final String TAG = "SkuPicDetailRunnable";

    private String mSkuCode;
    /**
     * Never sent to the server; it only travels back to subscribers on the posted entity.
     */
    private int mPrdActIndex;

    /**
     * 构造函数
     *
     * @param context context
     * @param skuCode skuCode
     * @param prdActIndex prdActIndex
     */
    public SkuPicDetailRunnable(Context context, String skuCode, int prdActIndex) {
        super(context, URLConstants.MCP_URL + "mcp/querySkuPicDetail");
        this.mSkuCode = skuCode;
        this.mPrdActIndex = prdActIndex;
    }

    @Override
    public void getData() {
        SkuPicDetailEntity skuPicDetail = getHttpData();

        if (skuPicDetail != null) {
            // Set after parsing, so these values overwrite whatever the reply held in the same
            // fields.
            skuPicDetail.setPrdActIndex(mPrdActIndex);
            skuPicDetail.setSkuCode(mSkuCode);
            EventBus.getDefault().post(skuPicDetail);
        }
    }

    private String getHttpUrl() {
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        urlMap.put("skuCode", mSkuCode);
        return Utils.buildUrlWithParams(url, urlMap);
    }

    private SkuPicDetailEntity getHttpData() {
        SkuPicDetailEntity skuPicDetail = null;
        String callerClazzName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(), String.class, callerClazzName);
        Logger.i(TAG, "json " + json);
        try {
            // A null or empty body skips Gson and leaves the result null, so getData posts
            // nothing.
            if(!TextUtils.isEmpty(json)) {
                skuPicDetail = gson.fromJson(json, SkuPicDetailEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }

        return skuPicDetail;
    }
}
