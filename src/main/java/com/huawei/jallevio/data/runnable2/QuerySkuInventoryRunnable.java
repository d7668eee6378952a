/*
 * getData filters the given products down to those whose button mode is "1" or "23" and sends
 * their sku codes as a JSON array. It parses the PrdInventory reply in fetchInventory and posts a
 * QueryPrdInventoryResp holding a map from sku code to inventory quantity, tagged with the source
 * page. When no product qualifies, no request is made and nothing is posted.
 */
package com.huawei.jallevio.data.runnable2;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.PrdInventory;
import com.huawei.jallevio.data.bean.QueryPrdInventoryResp;
import com.huawei.jallevio.data.bean.SkuInventoryReqVO;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.bean.ProductModelInfo;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询SKU库存并通过EventBus发送结果
 */
public class QuerySkuInventoryRunnable extends BaseRunnable {
    public List<ProductModelInfo> products;
    public String fromPage;
    /**
     * Button modes are compared exactly, so only a mode equal to "1" or to "23" selects a product
     * for the inventory query.
     */
    public String primaryButtonMode = "1";
    public String secondaryButtonMode = "23";

    public QuerySkuInventoryRunnable(Context context, List<ProductModelInfo> products, String fromPage) {
        super(context, URLConstants.rootUrl + "mcp/querySkuInventory");
        this.products = products;
        this.fromPage = fromPage;
    }

    /**
     * Returns null for a missing response, an empty body or malformed JSON.
     */
    public final PrdInventory fetchInventory(String queryUrl) {
        HttpRequest httpRequest = buildHttpRequest(queryUrl);
        HttpResponse httpResponse = HttpManager.executeSync(httpRequest);
        String result = "";
        if (null != httpResponse) {
            result = httpResponse.getText();
        }

        if (!TextUtils.isEmpty(result)) {
            try {
                return gson.fromJson(result, PrdInventory.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("QuerySkuInventoryRunnable", "JsonSyntaxException");
            }
        }

        return null;
    }

    @Override
    public void getData() {
        // Keyed by sku code; when the reply lists the same code twice, the later entry overwrites
        // the earlier one.
        Map<String, Integer> result = new ArrayMap<>();

        if (!Utils.isListEmpty(products)) {
            List<String> skuCodes = new ArrayList<>();
            for (ProductModelInfo product : products) {
                // For products with modes "1", "23" and "2", only the first two are queried; null
                // products and empty modes are skipped, while a null sku code is still added.
                if (null != product && !TextUtils.isEmpty(product.getButtonMode()) && (product.getButtonMode()
                        .equals(primaryButtonMode) || product.getButtonMode().equals(secondaryButtonMode))) {
                    skuCodes.add(product.getSkuCode());
                }
            }

            // With no qualifying product the method ends here without posting an event.
            if (!Utils.isListEmpty(skuCodes)) {
                final LinkedHashMap<String, String> postParams = Utils.getDefaultParams();
                postParams.put("skuCodes", gson.toJson(skuCodes));
                String queryUrl = Utils.buildUrlWithParams(url, postParams);

                PrdInventory prdInventory = fetchInventory(queryUrl);
                if (null != prdInventory && !Utils.isListEmpty(prdInventory.getInventoryReqVOs())) {
                    for (final SkuInventoryReqVO skuInvReqVO : prdInventory.getInventoryReqVOs()) {
                        result.put(skuInvReqVO.getSkuCode(), skuInvReqVO.getInventoryQty());
                    }
                }
                // The response is posted even when the fetch fails, in which case its map is
                // empty.
                QueryPrdInventoryResp resp = new QueryPrdInventoryResp(result);
                resp.setIsFrom(fromPage);
                EventBus.getDefault().post(resp);
            }
        }
    }
}
