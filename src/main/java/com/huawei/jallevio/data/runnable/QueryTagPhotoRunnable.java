/*
 * Fetches tag photos for a list of product IDs and posts the parsed reply on the EventBus.
 * getHttpUrl adds the IDs as a JSON array to the default parameters. getHttpData runs a blocking
 * GET without a cookie argument and parses the body. getData posts only a non-null result, stamped
 * with the caller's request count.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.coupon.entities.QueryTagPhotoResp;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class QueryTagPhotoRunnable extends BaseRunnable {
    private static final String TAG = "QueryTagPhotoRunnable";

    private List<Long> productsIdList;
    /**
     * Never sent to the server; it is only copied onto the response so a subscriber can pair the
     * response with its request.
     */
    private int requestCount;

    public QueryTagPhotoRunnable(Context context, List<Long> productIds, int requestCount) {
        super(context, URLConstants.MCP_URL + "mcp/queryTagPhoto");
        this.productsIdList = productIds;
        this.requestCount = requestCount;

    }

  @Override
    public void getData() {
        QueryTagPhotoResp queryTagPhotoResp = getHttpData();
        if (null != queryTagPhotoResp) {
            queryTagPhotoResp.setRequestCount(requestCount);
            EventBus.getDefault().post(queryTagPhotoResp);
        }
    }

    private QueryTagPhotoResp getHttpData() {
        QueryTagPhotoResp queryTagPhotoResp = null;

        String cancelName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(),
                String.class, cancelName);

        try {
            // A null body skips parsing, and Gson parses an empty one to null, so in both cases
            // getData posts nothing.
            if (json != null) {
                queryTagPhotoResp = gson.fromJson(json,
                        QueryTagPhotoResp.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.getMessage());
        }

        return queryTagPhotoResp;
    }

    private String getHttpUrl() {
        LinkedHashMap<String, String> requestMap = Utils.getDefaultParams();
        // E.g. IDs 101 and 102 become [101,102].
        requestMap.put("productIDs", gson.toJson(productsIdList));
        return Utils.buildUrlWithParams(this.url, requestMap);
    }
}
