/*
 * Fetches display details for a list of SKU codes and posts the result on the default EventBus.
 * The codes go as one JSON-array parameter; getData blocks on the HTTP GET, parses with Gson and
 * always posts a response whose success flag reflects only whether parsing produced an object.
 */
package com.jallevio.client.coupon.manager;

import android.content.Context;
import java.util.Map;
import android.support.v4.util.ArrayMap;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.constants.ApiUrls;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.coupon.entities.QuerySkuDetailDispInfoResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuerySkuDetailDispInfoRunnable extends BaseRunnable {

    private static final String TAG = "QuerySkuDetailDispInfoRunnable";

    private List<String> skuCodesList;

    public QuerySkuDetailDispInfoRunnable(Context context, List<String> skuCodesList) {
        super(context, ApiUrls.QUERY_SKU_DETAIL_DISP_INFO);
        // Keeps the caller's list, and getHttpUrl reads it when the request runs, so changes made
        // to it before then alter the URL.
        this.skuCodesList = skuCodesList;
    }

    @Override
    public void getData() {
        QuerySkuDetailDispInfoResp data = getHttpData();
        // Null means no body or a JSON syntax error; success false lets subscribers tell this from
        // a parsed reply.
        if (data == null) {
            data = new QuerySkuDetailDispInfoResp();
            data.setSuccess(false);
        } else {
            // Sets true even when the parsed JSON said otherwise, so a service-side failure with a
            // valid body still reports success.
            data.setSuccess(true);
        }
        EventBus.getDefault().post(data);
    }

    /**
     * 同步方法
     */
    private QuerySkuDetailDispInfoResp getHttpData() {
        QuerySkuDetailDispInfoResp querySkuDetailDispInfoResp = null;
        String tag = Utils.getCallerClazzName(TAG);
        String res = BaseHttpManager.synGet(getHttpUrl(), String.class, tag);
        if (res != null) {
            try {
                querySkuDetailDispInfoResp = gson.fromJson(res, QuerySkuDetailDispInfoResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG,e.getMessage());
            }
        }
        // Null whenever the body was missing or Gson threw JsonSyntaxException, which is logged.
        return querySkuDetailDispInfoResp;
    }


    private String getHttpUrl() {
        Map<String, String> param = BaseUtils.getBaseParams();
        // A list of A and B is sent as the skuCodes value ["A","B"].
        param.put("skuCodes", gson.toJson(skuCodesList));
        return Utils.buildUrlWithParams(url, param);
    }
}
