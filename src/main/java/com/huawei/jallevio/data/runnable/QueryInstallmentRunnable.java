/*
 * Fetches installment plans for a set of SKU codes at a given price and posts them on the default
 * EventBus. getHttpUrl adds the SKU codes as a hand-built JSON array, plus the price and an
 * optional cid. getHttpData makes a blocking GET and parses non-empty bodies, and getData wraps
 * the plans in an InstallmentInfos built with the caller's requestTag. Nothing is posted on
 * failure, an unsuccessful reply, an empty plan list, or a pay type other than zero.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.InstallmentInfos;
import com.huawei.jallevio.data.bean.QueryInstallmentInfoResponse;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询商品分期信息
 */
public class QueryInstallmentRunnable extends BaseRunnable {
    private static final String TAG = "QueryInstallmentRunnable";

    private List<String> skuCodeList;

    private String price;

    private String cid;

    /**
     * Passed unchanged to InstallmentInfos.initInstallmentNum when the response is wrapped.
     */
    private int requestTag;

    /**
     * QueryInstallmentRunnable
     *
     * @param context  Context
     * @param skuCodeList List<String>
     * @param price String
     * @param cid String
     * @param requestTag requestTag
     */
    public QueryInstallmentRunnable(Context context, List<String> skuCodeList,
                                    String price, String cid, int requestTag ) {
        super(context, URLConstants.MCP_URL + "mcp/product/queryPrdInstallmentInfo");
        this.skuCodeList = skuCodeList;
        this.price = price;
        this.cid = cid;
        this.requestTag = requestTag;
    }

    @Override
    public void getData() {
        QueryInstallmentInfoResponse entity = getHttpData();
        if (entity != null && entity.isSuccess() && !Utils.isListEmpty(entity.getInstallmentInfos())) {
            InstallmentInfos installmentInfos = new InstallmentInfos();
            installmentInfos.initInstallmentInfos(entity.getInstallmentInfos());
            installmentInfos.initInstallmentNum(requestTag);
            // Only a pay type of zero reaches subscribers; any other value drops the result
            // silently.
            if (installmentInfos.getPayType() == 0) {
                EventBus.getDefault().post(installmentInfos);
            }
        }
    }

    private QueryInstallmentInfoResponse getHttpData() {
        QueryInstallmentInfoResponse entity = null;
        String className = Utils.getCallerClazzName(TAG);
        String httpResult = BaseHttpManager.synGet(getHttpUrl(),
                String.class, className);
        if (!TextUtils.isEmpty(httpResult)) {
            try {
                entity = gson.fromJson(httpResult, QueryInstallmentInfoResponse.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return entity;
    }

    private String getHttpUrl() {
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        StringBuilder cIdsBuilder = new StringBuilder();
        cIdsBuilder.append("[");
        // Each code is quoted and comma-separated, so codes A and B give ["A","B"], and a single
        // code X gives ["X"] because the last pass closes the bracket.
        for (int i = 0; i < skuCodeList.size(); i++) {
            cIdsBuilder.append("\"").append(skuCodeList.get(i)).append("\"");
            if (i < skuCodeList.size() - 1) {
                cIdsBuilder.append(",");
            } else {
                cIdsBuilder.append("]");
            }
        }
        // An empty list never reaches the closing bracket inside the loop
        if (skuCodeList.isEmpty()) {
            cIdsBuilder.append("]");
        }

        urlMap.put("skuCodes", cIdsBuilder.toString());
        urlMap.put("price", price);
        // An empty or null cid is left out of the URL rather than sent blank.
        if (!TextUtils.isEmpty(cid)) {
            urlMap.put("cid", cid);
        }

        return Utils.buildUrlWithParams(url, urlMap);
    }
}
