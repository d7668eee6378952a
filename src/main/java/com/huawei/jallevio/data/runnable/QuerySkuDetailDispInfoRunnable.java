/*
 * Fetches display details for a list of SKU codes and always answers on the EventBus. getHttpData
 * sends a blocking GET with the codes as a JSON array and an optional sold-out flag, using the
 * synGet form that takes no cookie argument. getData then posts either the parsed response marked
 * successful or a new empty one marked unsuccessful. Both are tagged with the page the request
 * came from.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.QuerySkuDetailDispInfoResp;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class QuerySkuDetailDispInfoRunnable extends BaseRunnable {
    private static final String TAG = "QuerySkuDetailDispInfoRunnable";

    private List<String> skuCodesList;
    /**
     * Echoed onto every posted response so subscribers can tell which page asked.
     */
    private int mFromWhichPage;
    /**
     * Sent only when true: true adds soldOutFlag=true, and false omits the parameter.
     */
    private boolean mSoldOutFlag;

    public QuerySkuDetailDispInfoRunnable(Context context, List<String> skuCodes, int fromWhichPage, boolean soldOutFlag) {
        super(context, URLConstants.MCP_URL + "mcp/querySkuDetailDispInfo");
        skuCodesList = skuCodes;
        mFromWhichPage = fromWhichPage;
        mSoldOutFlag = soldOutFlag;
    }


    @Override
    public void getData() {
        QuerySkuDetailDispInfoResp querySkuDetailDispInfoResp = getHttpData();
        // Null covers a failed request and a parse error; since Gson returns null for an empty
        // string, it also covers an empty body.
        if (querySkuDetailDispInfoResp == null) {
            querySkuDetailDispInfoResp = new QuerySkuDetailDispInfoResp();
            querySkuDetailDispInfoResp.setSuccess(false);
        } else {
            querySkuDetailDispInfoResp.setSuccess(true);
        }
        querySkuDetailDispInfoResp.setFromWhichPage(mFromWhichPage);

        EventBus.getDefault().post(querySkuDetailDispInfoResp);
    }

    private QuerySkuDetailDispInfoResp getHttpData() {
        QuerySkuDetailDispInfoResp querySkuDetailDispInfoResp = null;

        String cancelName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(),
                String.class, cancelName);

        Logger.i(TAG, "json " + json);
        try {
            if (json != null) {
                querySkuDetailDispInfoResp = gson.fromJson(json,
                        QuerySkuDetailDispInfoResp.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.getMessage());
        }

        return querySkuDetailDispInfoResp;
    }

    private String getHttpUrl() {
        LinkedHashMap<String, String> requestMap = Utils.getDefaultParams();
        // E.g. codes S1 and S2 become ["S1","S2"].
        requestMap.put("skuCodes", gson.toJson(this.skuCodesList));
        if (mSoldOutFlag) {
            requestMap.put("soldOutFlag", String.valueOf(mSoldOutFlag));
        }
        return Utils.buildUrlWithParams(this.url, requestMap);
    }
}
